/*
 * Logs in with Weibo in two background steps. First it sends a GET to the Weibo users/show API
 * with the given WeiboParameters. Then it makes the same third-party registration post that
 * QqLoginTask makes. Values from the Weibo user JSON are written into LoginActivity's fields
 * before the post reads them back. On success the returned user id is saved and the login screen
 * closes with RESULT_OK.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.os.AsyncTask;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;
import org.json.JSONObject;

/**
 * 获取微博用户信息后进行第三方注册/登录
 */
class WeiboLoginTask extends AsyncTask<WeiboParameters, Void, BaseResponse> {

    final LoginActivity activity;
    private LoadingDialog progressDialog;

    public WeiboLoginTask(LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
        progressDialog = new LoadingDialog(loginActivity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(WeiboParameters... params) {

        try {
            String url = "https://api.weibo.com/2/users/show.json";
            // params[0] must carry the Weibo request parameters. A missing argument, or any
            // failure to fetch or parse, ends up in the catch below.
            String result = new AsyncWeiboRunner(activity).request(url, params[0], "GET");
            JSONObject userObj = new JSONObject(result);

            // optString returns an empty string for a missing key, so an incomplete user JSON
            // still reaches the post.
            activity.nickname = userObj.optString("id");
            activity.avatar = "微博";
            activity.openId = userObj.optString("screen_name");
            activity.token = userObj.optString("profile_image_url");
        } catch (Exception e) {
            e.printStackTrace();
            // Returning a response with code "1" and a fixed message instead of null keeps
            // onPostExecute out of the network-error branch and sends it on to the isSuccess
            // check.
            BaseResponse errorResp = new BaseResponse();
            errorResp.code = "1";
            errorResp.message = "目前微博登录尚未接通，请换个方式登录吧";

            return errorResp;
        }

        String s = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/thirdRegister.do",
                RequestBuilder.thirdPartyLogin(activity.nickname, activity.avatar, activity.openId, activity.token, activity.unionId, activity.gender));
        return ResponseParser.parseBaseResponse(s);
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        progressDialog.cancel();
        if (baseResponse == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!baseResponse.isSuccess()) {
            ToastUtil.show(activity, baseResponse.message);
        } else {
            activity.prefs.setTempNo(baseResponse.result);
            ToastUtil.show(activity, "微博登录成功!");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
