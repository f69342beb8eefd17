/*
 * Asks the server to text a verification code and keeps the send-code button disabled while the
 * request runs. On success it stores the code the server returns in activity.verifyCode. It then
 * starts CountdownThread, which counts the button label down from 60 seconds through the
 * activity's handler.
 */
package com.misano.mfyc.ui;

import android.widget.Button;
import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SendSmsTask extends AsyncTask<String, Void, BaseResponse> {
    final MFB_Guide04Activity activity;
    private LoadingDialog progressDialog;

    public SendSmsTask(MFB_Guide04Activity activity) {
        super();
        this.activity = activity;
        // Disabled in the constructor so that a second tap cannot start another request before
        // this one answers.
        activity.sendCodeButton.setClickable(false);
        progressDialog = new LoadingDialog(activity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        // params[0] is the number passed to sendVerifyCode, so executing with no argument throws
        // ArrayIndexOutOfBoundsException.
        String s = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/sendSms.do", RequestBuilder.sendVerifyCode(params[0]));
        return ResponseParser.parseBaseResponse(s);
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        progressDialog.cancel();
        // Re-enabled for every outcome and disabled again by startCountdown on success, so a
        // failed send can be retried at once.
        activity.sendCodeButton.setClickable(true);
        if (baseResponse == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!baseResponse.isSuccess()) {
            ToastUtil.show(activity, baseResponse.message);
        } else {
            startCountdown(activity.sendCodeButton);
            activity.verifyCode = baseResponse.result;
            ToastUtil.show(activity, "发送成功，请查收短信！");
        }
    }

    private void startCountdown(Button button) {
        button.setClickable(false);
        new CountdownThread(this, button).start();
    }
}
