// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a web page in a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

	public String actionUrl;
	public String identify;
	public String title;
	public String description;
	public String defaultText;
	public Bitmap thumb;

	/** Sets the thumbnail. */
	public void setThumbImage(Bitmap bitmap) {
		thumb = bitmap;
	}
}
