/*
 * Logs in with WeChat from the authorization code in params[0]. It exchanges the code for an
 * access token and openid, fetches the user profile, and posts that profile to the server's
 * third-party registration. Unlike the QQ and Weibo tasks, it shows no loading dialog and writes
 * nothing to LoginActivity's fields. Every outcome finishes LoginActivity, but only success sets
 * RESULT_OK and stores the user id.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.os.AsyncTask;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import org.json.JSONObject;

/**
 * 用微信授权码获取用户信息后进行第三方注册/登录
 */
class WeixinLoginTask extends AsyncTask<String, Void, BaseResponse> {
    final LoginActivity activity;

    WeixinLoginTask(LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }

    @Override
    protected BaseResponse doInBackground(String... params) {

        try {
            String authUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID&secret=YOUR_WEIXIN_APP_SECRET&code="
                    + params[0] + "&grant_type=authorization_code";
            String authResult = HttpUtil.httpGet(authUrl);
            // optString returns an empty string for a missing key, so an error reply here still
            // leads to the userinfo request rather than an exception.
            JSONObject authObj = new JSONObject(authResult);

            String access_token = authObj.optString("access_token");
            authObj.optString("expires_in");
            authObj.optString("refresh_token");
            String openid = authObj.optString("openid");
            authObj.optString("scope");

            String userUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
            String userResult = HttpUtil.httpGet(userUrl);
            JSONObject userObj = new JSONObject(userResult);

            // The first four thirdPartyLogin arguments are unionid, the label "微信", nickname and
            // headimgurl, and the last two are empty strings.
            String s = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/thirdRegister.do",
                    RequestBuilder.thirdPartyLogin(userObj.optString("unionid"), "微信",
                            userObj.optString("nickname"), userObj.optString("headimgurl"), "", ""));
            BaseResponse baseResponse = ResponseParser.parseBaseResponse(s);
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception, and onPostExecute treats the null as a network
        // error.
        return null;
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        if (baseResponse == null) {
            ToastUtil.showNetworkError(activity);
            activity.finish();
        } else if (!baseResponse.isSuccess()) {
            ToastUtil.show(activity, baseResponse.message);
            activity.finish();
        } else {
            activity.prefs.setTempNo(baseResponse.result);
            ToastUtil.show(activity, "微信登录成功!");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
