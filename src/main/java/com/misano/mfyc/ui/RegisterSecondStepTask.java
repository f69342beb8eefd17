/*
 * Registers the phone number held by MFB_Guide04Activity. On success it stores the returned user
 * id and at once chains MiniMagicApplyTask. That follow-up shows its own loading dialog and
 * chooses the next screen, so this task never finishes the activity itself.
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

class RegisterSecondStepTask extends AsyncTask<String, Void, BaseResponse> {
    final MFB_Guide04Activity activity;
    private LoadingDialog progressDialog;

    public RegisterSecondStepTask(MFB_Guide04Activity activity) {
        super();
        this.activity = activity;
        progressDialog = new LoadingDialog(activity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String s = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/register2.do", RequestBuilder.telOnly(activity.phone));
        return ResponseParser.parseBaseResponse(s);
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        progressDialog.cancel();
        if (baseResponse == null) {
            ToastUtil.showNetworkError(activity);
        } else if(!baseResponse.isSuccess()) {
            ToastUtil.show(activity, baseResponse.message);
        } else {
            // This must come before MiniMagicApplyTask starts, because that task reads the id back
            // from prefs in its background step.
            activity.prefs.setTempNo(baseResponse.result);
            ToastUtil.show(activity, "注册成功!");
            // The argument array is empty because the follow-up task ignores its params.
            new MiniMagicApplyTask(activity).execute(new String[0]);
        }
    }
}
