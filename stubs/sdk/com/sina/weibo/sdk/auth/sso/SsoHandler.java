// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso): the Weibo sign-in. No Weibo client
// is here: a sign-in answers "cancelled" unless a test called signInAs, at once on the
// caller's thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	/** Who signs in (set by signInAs); a null uid means the user cancels. */
	public static String signInUid;
	public static String signInScreenName;
	public static String signInImageUrl;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/** Test hook: the next sign-ins succeed as this Weibo user (uid a number; null: the user cancels). */
	public static void signInAs(String uid, String screenName, String imageUrl) {
		signInUid = uid;
		signInScreenName = screenName;
		signInImageUrl = imageUrl;
	}

	/** Signs in and answers the listener. */
	public void authorize(WeiboAuthListener listener) {
		if (signInUid == null) {
			listener.onCancel();
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", signInUid);
		values.putString("access_token", "weibo-token-" + signInUid);
		values.putString("expires_in", "157679999");
		listener.onComplete(values);
	}

	/** The sign-in's activity result; the answer was already given. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
