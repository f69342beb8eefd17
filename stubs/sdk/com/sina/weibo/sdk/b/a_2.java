// Stand-in for the Weibo SDK, under the short name the code uses: the app's Weibo key, redirect
// address and scope.
package com.sina.weibo.sdk.b;

import android.content.Context;

public class a_2 {

	public final String appKey;
	public final String redirectUrl;
	public final String scope;

	public a_2(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
