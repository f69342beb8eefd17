// Stand-in for the QQ SDK (com.tencent.connect.UserInfo): answers the profile of the user that
// Tencent.signInAs named, or "cancelled" for any other session.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		if (Tencent.signInOpenId == null || !Tencent.signInOpenId.equals(token.openId)) {
			listener.onCancel();
			return;
		}
		JSONObject profile = new JSONObject();
		try {
			profile.put("nickname", Tencent.signInNickname);
			profile.put("figureurl_qq_1", Tencent.signInFigureUrl);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(profile);
	}
}
