// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): the image of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

	public Bitmap image;

	/** Sets the image. */
	public void setImageObject(Bitmap bitmap) {
		image = bitmap;
	}
}
