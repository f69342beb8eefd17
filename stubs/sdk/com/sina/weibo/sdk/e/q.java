// Stand-in for the Weibo SDK, under the short name the code uses: makes a unique id.
package com.sina.weibo.sdk.e;

import java.util.UUID;

public class q {

	public static String a() {
		return UUID.randomUUID().toString();
	}
}
