// Stand-in for the Weibo SDK, under the short name the code uses: the image of a share.
package com.sina.weibo.sdk.a;

import android.graphics.Bitmap;

public class d {

	public Bitmap image;

	/** Sets the image. */
	public void b(Bitmap bitmap) {
		image = bitmap;
	}
}
