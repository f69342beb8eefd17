/*
 * Saves a new address. The constructor shows a loading dialog, doInBackground builds a request
 * from the activity's address and posts it, and onPostExecute closes the dialog and reports the
 * outcome. A null result is treated as a network error, a failed one shows the server's message,
 * and success returns RESULT_OK to the caller and closes the screen.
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
 * 新增地址
 */
class AddAddressTask extends AsyncTask<String, Void, BaseResponse> {

    final AddressChangeActivity activity;
    private LoadingDialog loadingDialog;

    public AddAddressTask(AddressChangeActivity addressChangeActivity) {
        this.activity = addressChangeActivity;

        loadingDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
        loadingDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        // activity.address is read on the worker thread, so it must be set before execute is
        // called.
        String json = RequestBuilder.addAddress(activity.address);
        String url = "http://203.0.113.10:8080/mfyc/userCenter/addAddress.do";
        String response = HttpUtil.httpPostForm(url, json);
        return ResponseParser.parseBaseResponse(response);
    }

    // 新增地址结果处理
    @Override
    protected void onPostExecute(BaseResponse response) {
        loadingDialog.cancel();

        if (response == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!response.isSuccess()) {
            ToastUtil.show(activity, response.message);
        } else {
            // 地址保存成功
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
