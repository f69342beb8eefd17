/*
 * Asks the server for a mini magic package for the user whose id is stored in the activity's
 * prefs, and on success moves from guide step two to MFB_Guide03Activity. The request and the
 * parse run in doInBackground. onPostExecute closes the loading dialog and takes one of three
 * outcomes: a network error toast, a toast with the server's message, or navigation.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class ApplyMagicPackageTask extends AsyncTask<String, Void, BaseResponse> {
    final MFB_Guide02Activity activity;
    private LoadingDialog progressDialog;

    public ApplyMagicPackageTask(MFB_Guide02Activity mfB_Guide02Activity) {
        super();
        this.activity = mfB_Guide02Activity;
        progressDialog = new LoadingDialog(mfB_Guide02Activity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        // The user id comes from prefs.getTempNo(), which the login and register tasks write with
        // setTempNo from the server result.
        String s = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/applyMiniMagicPackage.do",
                RequestBuilder.userIdBodyR(activity.prefs.getTempNo()));
        BaseResponse baseResponse = ResponseParser.parseBaseResponse(s);
        return baseResponse;
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        progressDialog.cancel();

        if(baseResponse == null) {
            ToastUtil.showNetworkError(activity);

        } else if(!baseResponse.isSuccess()) {
            ToastUtil.show(activity, baseResponse.message);

        } else {
            // This is a static flag read by MineFragment, and it is set only on success, so a
            // failed request leaves it untouched.
            MineFragment.needRefresh = true;
            activity.startActivity(new Intent(activity, MFB_Guide03Activity.class));
            activity.finish();
        }
    }

}
