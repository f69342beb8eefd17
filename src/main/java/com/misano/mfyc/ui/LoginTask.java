/*
 * Signs in with the two execute arguments and the device model in the background, behind a loading
 * dialog shown from construction. A null result reports a network error and a failed one shows the
 * server message. Success stores the response's result as the temp number used by later requests
 * such as the recommendation load, then returns RESULT_OK and closes the login screen.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.os.Build;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 登录
 */
class LoginTask extends AsyncTask<String, Void, BaseResponse> {

    final LoginActivity activity;

    private LoadingDialog loadingDialog;

    public LoginTask(LoginActivity loginActivity) {
        this.activity = loginActivity;

        loadingDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
        loadingDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        // Build.MODEL adds the device's model name to the request; params[0] and params[1] must
        // both be passed to execute.
        String json = RequestBuilder.loginWithDevice(params[0], params[1], Build.MODEL);
        String url = "http://203.0.113.10:8080/mfyc/userCenter/login.do";
        String response = HttpUtil.httpPostForm(url, json);
        return ResponseParser.parseBaseResponse(response);
    }

    // 处理登陆结果
    @Override
    protected void onPostExecute(BaseResponse response) {
        loadingDialog.cancel();

        if (response == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!response.isSuccess()) {
            ToastUtil.show(activity, response.message);
        } else {
            activity.prefs.setTempNo(response.result);
            ToastUtil.show(activity, "登录成功!");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
