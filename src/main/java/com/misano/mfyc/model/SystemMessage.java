/*
 * Serializable notice record with public fields, so a whole message can be put into an Intent or
 * Bundle extra; toString lists every field.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

/**
 * 通知
 */
public class SystemMessage implements Serializable {

	public String createDate;//时间
	

	public String id;
	public String title;
	public String userId;
	public String openType;
	public String param;
	
	public String content;

	@Override
	public String toString() {
		// Logs content under the label message and createDate as createdate.
		return "MessageZ [createdate=" + createDate + ", id=" + id + ", message=" + content
				+ ", opentype=" + openType + ", param=" + param + ", title=" + title + ", userId=" + userId + "]";
	}

	
	
}
