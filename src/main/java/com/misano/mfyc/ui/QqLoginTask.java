/*
 * Registers or logs in through the server with QQ profile data already stored on LoginActivity. On
 * success it saves the returned user id and closes the login screen with RESULT_OK.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 用QQ账号信息进行第三方注册/登录
 */
class QqLoginTask extends AsyncTask<String, Void, BaseResponse> {

    final LoginActivity activity;
    private LoadingDialog progressDialog;

    public QqLoginTask(LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
        progressDialog = new LoadingDialog(loginActivity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        // The six activity fields are read here, off the UI thread, so they must be set before
        // execute; thirdPartyLogin receives them in exactly this order.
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
            // The server's result is the user id that later tasks read back with getTempNo.
            activity.prefs.setTempNo(baseResponse.result);
            ToastUtil.show(activity, "QQ登录成功!");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
