// Stand-in for the Weibo SDK (com.sina.weibo.sdk.net): calls the Weibo API. No Weibo server is
// here: users/show answers the profile that the sign-in stand-in (SsoHandler.signInAs) was
// handed, for that uid; every other call fails with a WeiboException.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {

	public AsyncWeiboRunner(Context context) {
	}

	public String request(String url, WeiboParameters params, String httpMethod) {
		String uid = SsoHandler.signInUid;
		if (url == null || !url.endsWith("/users/show.json") || uid == null || !uid.equals(params.values.get("uid"))) {
			throw new WeiboException("no Weibo server: " + url);
		}
		try {
			JSONObject user = new JSONObject();
			user.put("id", uid);
			user.put("screen_name", SsoHandler.signInScreenName);
			user.put("profile_image_url", SsoHandler.signInImageUrl);
			return user.toString();
		} catch (JSONException e) {
			throw new WeiboException(e.getMessage());
		}
	}
}
