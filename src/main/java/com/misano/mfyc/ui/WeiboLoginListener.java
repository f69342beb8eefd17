/*
 * Handles the Weibo authorization result. A valid token is saved in prefs, and its uid and access
 * token are passed to WeiboLoginTask; an invalid session, cancellation and errors do nothing.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博登录
 */
class WeiboLoginListener implements WeiboAuthListener {

    final LoginActivity activity;

    WeiboLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            activity.prefs.saveToken(accessToken);

            WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
            // The uid must be numeric text for Long.parseLong to succeed; nothing here catches
            // NumberFormatException.
            params.put("uid", Long.parseLong(accessToken.getUid()));
            params.put("access_token", accessToken.getToken());

            new WeiboLoginTask(activity).execute(params);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
