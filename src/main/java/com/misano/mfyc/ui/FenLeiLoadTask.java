/*
 * Loads one page of the category screen's search results and appends it to both the grid and list
 * adapters, which hold the same data. The request uses the activity's category, style and size
 * filters plus page and pageSize, all read on the worker thread. page advances only after a
 * successful response, so the next task asks for the following page. The loading dialog appears
 * only for page 1.
 */
package com.misano.mfyc.ui;

import android.view.View;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.OrderListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * "分类" 页面 加载列表数据
 */
class FenLeiLoadTask extends AsyncTask<String, Void, OrderListResult> {

    final FenLeiActivity activity;

    private LoadingDialog loadingDialog;

    public FenLeiLoadTask(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
        if (fenLeiActivity.page == 1) {
            loadingDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
            loadingDialog.show();
        }
    }

    @Override
    protected OrderListResult doInBackground(String... params) {
        String json = RequestBuilder.fashionSearch(activity.category, activity.style, activity.size, activity.page, activity.pageSize);
        String url = "http://203.0.113.10:8080/mfyc/fashionSquare/fashionSquareAllData.do";
        String response = HttpUtil.httpPostForm(url, json);
        return ResponseParser.parseFashionPage(response);
    }

    @Override
    protected void onPostExecute(OrderListResult result) {
        // Both loading flags are set on every outcome, including errors.
        this.activity.gridAdapter.loading = true;
        this.activity.listAdapter.loading = true;

        // The dialog exists only when the task was created for page 1.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else if (result.list == null) {
            ToastUtil.show(activity, "“分类”加载失败，请稍候重试！");
        } else {
            // The page length decides whether more pages exist. With a pageSize of 10, 0 items
            // sets noMore and only refreshes, 4 items append and set noMore, and 10 items append
            // and leave noMore false so another page can be asked for.
            if (result.list.size() == 0) {
                this.activity.gridAdapter.noMore = true;
                this.activity.gridAdapter.notifyDataSetChanged();

                this.activity.listAdapter.noMore = true;
                this.activity.listAdapter.notifyDataSetChanged();
            } else if (result.list.size() < activity.pageSize) {
                this.activity.gridAdapter.noMore = true;
                this.activity.gridAdapter.appendData(result.list);

                this.activity.listAdapter.noMore = true;
                this.activity.listAdapter.appendData(result.list);
            } else {
                this.activity.gridAdapter.noMore = false;
                this.activity.gridAdapter.appendData(result.list);

                this.activity.listAdapter.noMore = false;
                this.activity.listAdapter.appendData(result.list);
            }

            activity.page++;

            // The grid adapter's count is checked after appending, so the empty view shows only
            // while that adapter reports no rows.
            if (this.activity.gridAdapter.getCount() == 0) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
