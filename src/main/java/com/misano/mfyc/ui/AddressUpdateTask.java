/*
 * Saves the edited address held by AddressChangeActivity to the server on a background thread.
 * When the server accepts it, the screen closes with RESULT_OK. The loading dialog opens in the
 * constructor and is closed first in onPostExecute, so every outcome dismisses it.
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

class AddressUpdateTask extends AsyncTask<String, Void, BaseResponse> {
    final AddressChangeActivity activity;
    private LoadingDialog progressDialog;

    public AddressUpdateTask(AddressChangeActivity addressChangeActivity) {
        super();
        this.activity = addressChangeActivity;
        // The dialog is shown at construction rather than in onPreExecute, so build the task on
        // the UI thread just before calling execute.
        progressDialog = new LoadingDialog(addressChangeActivity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/updateAddress.do", RequestBuilder.updateAddress(activity.address));
        return ResponseParser.parseBaseResponse(response);
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        progressDialog.cancel();
        // Null means there was no response that could be parsed, and checking it first keeps
        // isSuccess from being called on null.
        if(baseResponse == null) {
            ToastUtil.showNetworkError(activity);
        } else if(!baseResponse.isSuccess()) {
            ToastUtil.show(activity, baseResponse.message);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        }
    }
}
