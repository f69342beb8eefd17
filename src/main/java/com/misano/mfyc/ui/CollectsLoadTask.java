/*
 * Loads one page of the user's collects for MyCollectionActivity and appends it to the activity's
 * adapter. Page number and page size are read from the activity. activity.page advances only after
 * a full page, so the next run asks for the following page. A short page clears adapter.hasMore;
 * an empty page only shows a notice.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.NewspaperListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CollectsLoadTask extends AsyncTask<String, Void, NewspaperListResult> {

    final MyCollectionActivity activity;
    private LoadingDialog progressDialog;

    public CollectsLoadTask(MyCollectionActivity aActivity) {
        activity = aActivity;
        // Shown from the constructor and cancelled first in onPostExecute, whatever the outcome.
        progressDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
        progressDialog.show();
    }

    // loads one page of the user's collects in the background
    @Override
    protected NewspaperListResult doInBackground(String... params) {
        // page and pageSize are read here on the worker thread, before the result is known.
        String resp = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserCollects.do",
                RequestBuilder.periodicalRequest(activity.prefs.getTempNo(), activity.page, activity.pageSize,
                        null));
        return ResponseParser.parseNoticeList(resp);
    }

    // handles the loaded page on the UI thread
    @Override
    protected void onPostExecute(NewspaperListResult newspaperListResult) {
        progressDialog.cancel();
        if (newspaperListResult == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!newspaperListResult.isSuccess()) {
            ToastUtil.show(activity, newspaperListResult.message);
        } else if (newspaperListResult.news == null || newspaperListResult.news.size() == 0) {
            // The toast says everything has been loaded; page and hasMore are left as they were.
            ToastUtil.show(activity, "内容已加载完毕");
        } else if (newspaperListResult.news.size() < activity.pageSize) {
            activity.adapter.addItems(newspaperListResult.news);
            activity.adapter.hasMore = false;
        } else { // full page, more items may follow
            activity.adapter.addItems(newspaperListResult.news);
            // Example: 10 of 10 items moves page from 1 to 2, so the next task fetches the page
            // after this one.
            activity.page++;
        }
    }

}
