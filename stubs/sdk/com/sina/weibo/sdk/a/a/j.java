// Stand-in for the Weibo SDK, under the short name the code uses: a share request
// (a: its transaction, c: its message).
package com.sina.weibo.sdk.a.a;

import com.sina.weibo.sdk.a.q;

public class j {

	public String a;
	public q c;
}
