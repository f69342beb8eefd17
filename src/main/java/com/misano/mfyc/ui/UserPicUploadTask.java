package com.misano.mfyc.ui;

import com.async.task.core.BackgroundTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.JsonParser;
import com.misano.mfyc.net.ParamsBuilder;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class UserPicUploadTask extends BackgroundTask<String, Void, BaseResponse> {
    final MyAccountActivity activity;
    private LoadingDialog loadingDialog;

    public UserPicUploadTask(MyAccountActivity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(this.activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        loadingDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        if (activity.photoFile != null) {
            activity.photoFile.delete();
        }
        String response = HttpUtil.uploadFile("http://203.0.113.1:8080/mfyc/userCenter/updateUserpic.do",
                ParamsBuilder.userIdNumeric(activity.sessionManager.getUserId()), params[0]);
        return JsonParser.parseBaseResponse(response);
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        loadingDialog.cancel();
        if (result == null) {
            ToastUtil.showError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            ImageLoader.getInstance().displayImage(result.result, activity.avatarView, DisplayOptions.createSquareOptions(R.drawable.tpl_error));
            MineFragment.needRefresh = true;
        }
    }
}
