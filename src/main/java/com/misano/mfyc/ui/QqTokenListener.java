/*
 * Handles the QQ authorization result. It reads the access token, expiry and openid, stores them
 * in the Tencent instance, and requests the user's profile, which is delivered to the given
 * callback. Cancel and error are ignored.
 */
package com.misano.mfyc.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.misano.mfyc.util.ToastUtil;

/**
 * QQ授权回调，保存授权信息后获取用户信息
 */
class QqTokenListener implements IUiListener {

    final LoginActivity activity;

    private final Tencent tokenHolder;

    private final IUiListener callback;

    QqTokenListener(LoginActivity activity, Tencent tokenHolder, IUiListener callback) {
        this.activity = activity;
        this.tokenHolder = tokenHolder;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object object) {

        try {
            JSONObject data = (JSONObject) object;

            // getString throws when a key is missing, which lands in the catch below and shows the
            // error toast; the openid is saved to activity.nickname before the emptiness check.
            String token = data.getString("access_token");
            String expires = data.getString("expires_in");
            activity.nickname = data.getString("openid");

            // The profile is requested only when all three values are non-empty; otherwise the
            // flow stops without any message.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(activity.nickname)) {
                tokenHolder.setOpenId(activity.nickname);
                tokenHolder.setAccessToken(token, expires);
                // 获取授权成功后初始化UserInfo并获取用户信息
                UserInfo userInfo = new UserInfo(activity, tokenHolder.getQQToken());
                userInfo.getUserInfo(callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity, "登录出错");
        }
    }

    @Override
    public void onError(UiError e) {
    }
}
