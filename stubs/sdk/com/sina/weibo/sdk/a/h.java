// Stand-in for the Weibo SDK, under the short name the code uses: the text of a share (g).
package com.sina.weibo.sdk.a;

public class h {

	public String g;
}
