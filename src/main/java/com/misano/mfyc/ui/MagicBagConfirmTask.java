/*
 * Submits the magic bag order from MFBStartActivity: the user id, address, contact, chosen date
 * and fashion ids go to the server. On success MagicBagFragment is flagged and the activity closes
 * with RESULT_OK. A server rejection opens a message dialog instead of a toast, and
 * ConfirmDialogClickListener handles its buttons.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.view.View;
import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicBagConfirmTask extends AsyncTask<String, Void, BaseResponse> {
    final MFBStartActivity activity;
    private LoadingDialog progressDialog;

    public MagicBagConfirmTask(MFBStartActivity activity) {
        super();
        this.activity = activity;
        progressDialog = new LoadingDialog(activity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... strings) {
        // These activity fields are read on the background thread, so they must be filled before
        // execute. UserAddressTask sets contactName, contactPhone and addressDetail, and the date
        // is taken from the button's current text.
        String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBagV2/confirmPost2.do",
                RequestBuilder.postWardrobe(activity.prefs.getTempNo(), activity.addressDetail, activity.contactName, activity.contactPhone,
                        activity.dateButton.getText().toString(), activity.fashionIds));
        return ResponseParser.parseBaseResponse(response);
    }

    @Override
    protected void onPostExecute(BaseResponse baseResponse) {
        progressDialog.cancel();
        if(baseResponse == null) {
            ToastUtil.showNetworkError(activity);
        } else if(!baseResponse.isSuccess()) {
            showConfirmErrorDialog(baseResponse.code, baseResponse.message);
        } else {
            MagicBagFragment.needRefresh = true;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void showConfirmErrorDialog(String code, String msg) {
        LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, R.layout.widget_dialog);
        loadingDialog.show();
        loadingDialog.setViewText(R.id.dialog_message, msg);
        // Only this code gets a different confirm label, and the same code makes the listener
        // finish the activity when confirm is pressed.
        if("90008".equals(code)) {
            loadingDialog.setViewText(R.id.button_confirm, "去衣橱看看吧");
        }

        View.OnClickListener listener = new ConfirmDialogClickListener(this, loadingDialog, code);
        // One listener serves both buttons and dismisses the dialog for either of them.
        loadingDialog.setViewsOnClickListener(new int[]{R.id.button_cancel, R.id.button_confirm} , listener);
    }

}
