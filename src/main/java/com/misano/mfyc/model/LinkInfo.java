/*
 * Reply envelope carrying one url and its title as strings.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class LinkInfo extends BaseResponse implements Serializable {

	public String url;
	public String title;

}
