/*
 * Loads one page of the user's mirror-show image groups and appends them to
 * MagicMirrorShowActivity's adapter. The activity's page and pageSize select the page. A full page
 * advances page and keeps hasMore true, and a short one ends paging.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.ChannelListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MirrorShowLoadTask extends AsyncTask<String, Void, ChannelListResult> {
    final MagicMirrorShowActivity activity;
    private LoadingDialog dialog;

    public MirrorShowLoadTask(MagicMirrorShowActivity activity) {
        this.activity = activity;
        dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        dialog.show();
    }

    @Override
    protected ChannelListResult doInBackground(String... params) {
        String response = HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/magicBag/selectUserMirrorShow.do",
                RequestBuilder.userPageItems(activity.userId, activity.page, activity.pageSize));
        return ResponseParser.parseImageGroups(response);
    }

    @Override
    protected void onPostExecute(ChannelListResult result) {
        dialog.cancel();
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else if (result.channels == null) {
            ToastUtil.show(activity, "内容已加载失败");
            activity.adapter.hasMore = false;
        } else {
            // With pageSize 10, 10 groups move page from 1 to 2, while 6 groups set hasMore false
            // and leave page at 1. An empty page counts as short too.
            if (result.channels.size() < activity.pageSize) {
                activity.adapter.hasMore = false;
                ToastUtil.show(activity, "内容已加载完毕");
            } else {
                activity.adapter.hasMore = true;
                activity.page++;
            }
            // Runs for full and short pages alike, so the last short page is still shown.
            activity.adapter.addItems(result.channels);
        }
    }
}
