// Stand-in for the Weibo SDK, under the short name the code uses: the message of a share
// (a: its text, b: its image, c: its web page).
package com.sina.weibo.sdk.a;

public class q {

	public h a;
	public d b;
	public n c;
}
