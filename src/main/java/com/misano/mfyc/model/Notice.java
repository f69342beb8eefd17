/*
 * A notice's id, type, title, content and creation time as strings.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class Notice implements Serializable {

	public String id;
	public String type;
	public String title;
	public String content;
	public String createTime;
	
}
