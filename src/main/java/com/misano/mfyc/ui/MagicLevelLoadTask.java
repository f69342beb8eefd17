/*
 * Loads one page of magic-value records for the user and appends them to MagicLevelLogActivity's
 * log adapter. The page is chosen by pageIndex and pageSize. onPostExecute decides from the page
 * length whether more pages exist, and only a full page advances pageIndex.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.CountedListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

class MagicLevelLoadTask extends AsyncTask<String, Void, CountedListResult> {
    final MagicLevelLogActivity activity;
    private LoadingDialog dialog;

    public MagicLevelLoadTask(MagicLevelLogActivity activity) {
        this.activity = activity;
        this.dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        dialog.show();
    }

    @Override
    protected CountedListResult doInBackground(String... params) {
        return ResponseParser.parseMagicValues(HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/userCenter/getMagicRecords.do",
                RequestBuilder.userPageList(activity.prefs.getTempNo(), activity.pageIndex, activity.pageSize)));
    }

    @Override
    protected void onPostExecute(CountedListResult result) {
        dialog.cancel();
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            // A null list counts as the end. It is replaced by an empty list so the addItems call
            // below always receives a non-null list.
            if (result.list == null) {
                activity.logAdapter.hasMore = false;
                result.list = new ArrayList();
                ToastUtil.show(activity, "内容已加载完毕");
            } else if (result.list.size() == 0) {
                activity.logAdapter.hasMore = false;
                ToastUtil.show(activity, "内容已加载完毕");
            } else if (result.list.size() < activity.pageSize) {
                activity.logAdapter.hasMore = false;
            } else {
                activity.logAdapter.hasMore = true;
                activity.pageIndex++;
            }
            // Runs for every successful reply, so the adapter also receives empty pages.
            activity.logAdapter.addItems(result.list);
        }
    }
}
