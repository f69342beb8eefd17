/*
 * Receives the QQ user-info response, copies fields from its JSON into the login activity, and
 * then starts QqPostLoginTask, which goes on to run QqLoginTask.
 */
package com.misano.mfyc.ui;

import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.misano.mfyc.common.Logger;

/**
 * QQ登录
 */
class QqLoginListener implements IUiListener {

    final LoginActivity activity;

    QqLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        JSONObject object = (JSONObject) response;
        activity.avatar = "QQ";
        // optString returns an empty string for a missing key, so these fields are never null.
        activity.openId = object.optString("nickname");
        activity.token = object.optString("figureurl_qq_1");

        new QqPostLoginTask(this).execute();
    }

    @Override
    public void onError(UiError e) {
        Logger.logMessage("QQ登录失败：" + e.errorCode + "," + e.errorDetail + "," + e.errorMessage);
    }
}
