/*
 * Asks the server whether the purchase is the user's first and routes MyWalletActivity by the
 * answer. The constructor shows a loading dialog and doInBackground posts the user's temp number.
 * onPostExecute closes the dialog and toasts on failure. Otherwise it opens the success dialog or
 * the pay-way dialog.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.model.TokenResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class FirstBuyCheckTask extends AsyncTask<String, Void, TokenResult> {

    final MyWalletActivity activity;
    private LoadingDialog progressDialog;

    public FirstBuyCheckTask(MyWalletActivity aActivity) {
        activity = aActivity;
        progressDialog = new LoadingDialog(activity, 2131296259, 2130903136);
        progressDialog.show();
    }

    // asks the server in the background whether this is the user's first purchase
    @Override
    protected TokenResult doInBackground(String... params) {
        String resp = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/isFirstBuy.do",
                RequestBuilder.userIdBodyL(activity.prefs.getTempNo()));
        return ResponseParser.parseBaseStatus(resp);
    }

    // handles the answer on the UI thread
    @Override
    protected void onPostExecute(TokenResult aTokenResult) {
        progressDialog.cancel();
        if (aTokenResult == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!aTokenResult.isSuccess()) {
            ToastUtil.show(activity, aTokenResult.message);
        } else if ("true".equals(aTokenResult.token)) {
            activity.showSuccessDialog(aTokenResult);
        } else {
            activity.showPayWayDialog();
        }
    }

}
