// Stand-in for the QQ SDK (com.tencent.tauth.Tencent). No QQ app is here: a sign-in answers
// "cancelled" unless a test called signInAs, and a share answers "sent", at once on the caller's thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	/** Who signs in (set by signInAs); a null openId means the user cancels. */
	public static String signInOpenId;
	public static String signInNickname;
	public static String signInFigureUrl;

	/** The last share's parameters, for tests to read. */
	public static Bundle lastShare;

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	/** Test hook: the next sign-ins succeed as this QQ user (null openId: the user cancels). */
	public static void signInAs(String openId, String nickname, String figureUrl) {
		signInOpenId = openId;
		signInNickname = nickname;
		signInFigureUrl = figureUrl;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		if (signInOpenId == null) {
			listener.onCancel();
			return;
		}
		JSONObject answer = new JSONObject();
		try {
			answer.put("openid", signInOpenId);
			answer.put("access_token", "qq-token-" + signInOpenId);
			answer.put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(answer);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShare = params;
		listener.onComplete(new JSONObject());
	}

	public void setOpenId(String openId) {
		token.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
		token.expiresIn = expiresIn;
	}

	public QQToken getQQToken() {
		return token;
	}
}
