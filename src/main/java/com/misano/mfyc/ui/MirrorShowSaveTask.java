/*
 * Uploads the image at the activity's filePath as a new mirror show for the user, behind a loading
 * dialog. On success it marks MagicMirrorShowSaveActivity to return a result and keeps the reply's
 * url field as mirrorShowId. Failures only show a toast and leave both fields unchanged.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.LinkInfo;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MirrorShowSaveTask extends AsyncTask<String, Void, LinkInfo> {
    final MagicMirrorShowSaveActivity activity;
    private LoadingDialog dialog;

    public MirrorShowSaveTask(MagicMirrorShowSaveActivity activity) {
        this.activity = activity;
        this.dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        dialog.show();
    }

    @Override
    protected LinkInfo doInBackground(String... params) {
        // The first two request values are passed as empty strings; only the user id varies.
        String response = HttpUtil.uploadFile("http://203.0.113.1:8080/mfyc/magicBag/saveMirrorShow.do",
                RequestBuilder.magicPackageExpress("", "", activity.userId), activity.filePath);
        return ResponseParser.parseMirrorShow(response);
    }

    @Override
    protected void onPostExecute(LinkInfo result) {
        dialog.cancel();
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            ToastUtil.show(activity, "上传成功");
            // Both fields are set together, so shouldReturnResult being true means mirrorShowId
            // holds the value from this upload.
            activity.shouldReturnResult = true;
            activity.mirrorShowId = result.url;
        }
    }
}
