/*
 * Deletes one collected item on the server and, on success, from the list shown by
 * MyCollectionActivity. The constructor shows a loading dialog at once. doInBackground reads the
 * item at the given adapter position and sends the request, and onPostExecute closes the dialog
 * and reports one of three outcomes.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.model.Newspaper;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CollectionDeleteTask extends AsyncTask<Integer, Void, BaseResponse> {
    final MyCollectionActivity activity;
    private LoadingDialog dialog;
    /**
     * Set in the background step and read again in onPostExecute, so the removal uses the same
     * item object that was sent instead of reading the position again.
     */
    private Newspaper selectedItem;

    public CollectionDeleteTask(MyCollectionActivity activity) {
        this.activity = activity;
        dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        dialog.show();
    }

    @Override
    protected BaseResponse doInBackground(Integer... params) {
        selectedItem = (Newspaper) activity.adapter.getItem(params[0]);
        String response = HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/userCenter/delCollects.do",
                RequestBuilder.periodicalDetail(activity.prefs.getTempNo(), selectedItem.id));
        return ResponseParser.parseBaseResponse(response);
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        dialog.cancel();

        // A null result means no parseable reply and is shown as a network error. A failure flag
        // shows the server's message, and only success removes the item.
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            activity.adapter.remove(selectedItem);
            ToastUtil.show(activity, "删除成功");
        }
    }
}
