/*
 * Server reply carrying a link, a title and a raw list.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Banner extends BaseResponse implements Serializable {

	public String link;
	public String title;

	public ArrayList list;

}
