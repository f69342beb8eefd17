// Stand-in for the Weibo SDK, under the short name the code uses: a web page in a share
// (a: its address, c: an id, d: title, e: description, g: default text).
package com.sina.weibo.sdk.a;

import android.graphics.Bitmap;

public class n {

	public String a;
	public String c;
	public String d;
	public String e;
	public String g;
	public Bitmap thumb;

	/** Sets the thumbnail. */
	public void a(Bitmap bitmap) {
		thumb = bitmap;
	}
}
