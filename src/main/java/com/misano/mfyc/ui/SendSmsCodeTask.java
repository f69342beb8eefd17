/*
 * Requests an SMS verification code for the number passed to execute. The send button is disabled
 * and a dialog shown from construction, and both are restored in onPostExecute whatever the
 * outcome. On success the returned code is kept in activity.verifyCode and the countdown starts.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 发送短信验证码
 */
class SendSmsCodeTask extends AsyncTask<String, Void, BaseResponse> {

    final FindPassActivity activity;

    private LoadingDialog loadingDialog;

    public SendSmsCodeTask(FindPassActivity findPassActivity) {
        this.activity = findPassActivity;

        activity.sendCodeButton.setClickable(false);
        loadingDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
        loadingDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String json = RequestBuilder.sendVerifyCode(params[0]);
        String url = "http://203.0.113.10:8080/mfyc/userCenter/sendSms.do";
        String response = HttpUtil.httpPostForm(url, json);
        return ResponseParser.parseBaseResponse(response);
    }

    // 发送短信验证码结果处理
    @Override
    protected void onPostExecute(BaseResponse response) {
        loadingDialog.cancel();
        // The button is re-enabled before the result is checked, so a failed send can be retried
        // straight away.
        activity.sendCodeButton.setClickable(true);

        if (response == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!response.isSuccess()) {
            ToastUtil.show(activity, response.message);
        } else {
            // The countdown gets the same button, whose label then counts down from 60.
            activity.startCountdown(activity.sendCodeButton); // 启动倒计时
            activity.verifyCode = response.result;
            ToastUtil.show(activity, "发送成功，请查收短信！");
        }
    }
}
