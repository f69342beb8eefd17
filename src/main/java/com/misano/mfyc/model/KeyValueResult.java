/*
 * Reply envelope carrying a single key and value pair as strings.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class KeyValueResult extends BaseResponse implements Serializable {

	public String key;
	public String value;
}
