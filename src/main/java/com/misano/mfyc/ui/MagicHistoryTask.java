/*
 * Loads one page of the user's magic bag history for MFBLogActivity and shows it in the activity's
 * list. The user id, page and page size are read from the activity when the request runs.
 * parseMagicExpressList parses the reply into a CategoryListResult.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.adapter.OrderAdapter;
import com.misano.mfyc.model.CategoryListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicHistoryTask extends AsyncTask<String, Void, CategoryListResult> {
    final MFBLogActivity activity;
    private LoadingDialog progressDialog;

    public MagicHistoryTask(MFBLogActivity activity) {
        super();
        this.activity = activity;
        progressDialog = new LoadingDialog(activity, R.style.LoadingDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected CategoryListResult doInBackground(String... params) {
        String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/getMagicHistoryList.do",
                RequestBuilder.userPageOrders(activity.userId, activity.page, activity.pageSize));
        return ResponseParser.parseMagicExpressList(response);
    }

    @Override
    protected void onPostExecute(CategoryListResult magicBagHistory) {
        progressDialog.cancel();
        if(magicBagHistory == null) {
            ToastUtil.showNetworkError(activity);
        } else if(!magicBagHistory.isSuccess()) {
            ToastUtil.show(activity, magicBagHistory.message);
        } else if(magicBagHistory.list == null || magicBagHistory.list.size() == 0) {
            ToastUtil.show(activity, "暂无魔法包记录");
        } else {
            // A new adapter built over only this reply's list replaces the old one, so the list
            // shows only the page loaded last.
            activity.logAdapter = new OrderAdapter(activity, magicBagHistory.list);
            activity.logList.setAdapter(activity.logAdapter);
        }
    }
}
