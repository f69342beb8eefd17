/*
 * Uploads an avatar image file for the user and shows the returned picture on MyAccountActivity. A
 * loading dialog covers the work, and the path to upload is the first execute argument. On success
 * it also sets the static MineFragment.needRefresh flag.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class UserPicUploadTask extends AsyncTask<String, Void, BaseResponse> {
    final MyAccountActivity activity;
    private LoadingDialog loadingDialog;

    public UserPicUploadTask(MyAccountActivity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(this.activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        loadingDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        // The capture file in photoFile is deleted before params[0] is uploaded, so params[0] must
        // name a different file.
        if (activity.photoFile != null) {
            activity.photoFile.delete();
        }
        String response = HttpUtil.uploadFile("http://203.0.113.1:8080/mfyc/userCenter/updateUserpic.do",
                RequestBuilder.userIdNumeric(activity.prefs.getTempNo()), params[0]);
        return ResponseParser.parseBaseResponse(response);
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        loadingDialog.cancel();
        // A null result shows a network error, and a failure flag shows the server's message;
        // neither changes the avatar.
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            // On success the reply's result field is used as the address of the new avatar image.
            ImageLoader.getInstance().displayImage(result.result, activity.avatarView, DisplayOptions.createSquareOptions(R.drawable.tpl_error));
            MineFragment.needRefresh = true;
        }
    }
}
