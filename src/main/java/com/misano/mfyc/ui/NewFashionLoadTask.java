/*
 * Loads one page of the new-items list, with pageNo and pageSize taken from the activity. The
 * results are appended to the activity's itemAdapter, and pageNo moves forward only after a page
 * that has items.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.OrderListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class NewFashionLoadTask extends AsyncTask<String, Void, OrderListResult> {

    final NewActivity activity;
    private LoadingDialog progressDialog;

    public NewFashionLoadTask(NewActivity aActivity) {
        activity = aActivity;
        // the loading dialog is only shown for the first page
        if (activity.pageNo == 1) {
            progressDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
            progressDialog.show();
        }
    }

    // loads one page of new items in the background
    @Override
    protected OrderListResult doInBackground(String... params) {
        String resp = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/fashionSquareNewData.do",
                RequestBuilder.pageOnly(activity.pageNo, activity.pageSize));
        return ResponseParser.parseFashionPage(resp);
    }

    // handles the loaded page on the UI thread
    @Override
    protected void onPostExecute(OrderListResult orderListResult) {
        // Set on every result, before the outcome is checked.
        activity.itemAdapter.hasMore = true;
        // Null on later pages, because only page 1 creates it.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (orderListResult == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!orderListResult.isSuccess()) {
            ToastUtil.show(activity, orderListResult.message);
        } else if (orderListResult.list == null) {
            ToastUtil.show(activity, "加载失败，请稍候重试！");
        } else if (orderListResult.list.size() == 0) {
            // An empty page marks the end of the list: pageNo stays put, and addItems still gets
            // the empty list.
            activity.itemAdapter.noMoreData = true;
            activity.itemAdapter.addItems(orderListResult.list);
            ToastUtil.show(activity, "加载完毕");
        }  else {
            activity.itemAdapter.addItems(orderListResult.list);
            // For example, when page 1 returns items, the next load asks for page 2.
            activity.pageNo += 1;
        }

    }

}
