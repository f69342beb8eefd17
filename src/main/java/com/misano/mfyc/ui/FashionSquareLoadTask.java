/*
 * Loads one page of fashion-square items for MoreActivity's selected category and appends them to
 * its adapter. The request uses the activity's page and pageSize. Page advances only after a
 * non-empty page arrives, so a failed or empty load asks for the same page next time.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.OrderListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class FashionSquareLoadTask extends AsyncTask<String, Void, OrderListResult> {
    final MoreActivity activity;
    private LoadingDialog dialog;

    public FashionSquareLoadTask(MoreActivity activity) {
        this.activity = activity;
        // Only page 1 shows a blocking dialog. Later pages load without one, which is why dialog
        // can stay null.
        if (activity.page == 1) {
            this.dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
            dialog.show();
        }
    }

    @Override
    protected OrderListResult doInBackground(String... params) {
        String response = HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/fashionSquare/fashionSquareAllData.do",
                RequestBuilder.fashionSearch(activity.selectedCategory, "", "", activity.page, activity.pageSize));
        return ResponseParser.parseFashionPage(response);
    }

    @Override
    protected void onPostExecute(OrderListResult result) {
        // Set before the result is checked, so hasMore is true after every outcome, including
        // errors.
        activity.adapter.hasMore = true;
        if (dialog != null) dialog.cancel();
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else if (result.list == null) {
            ToastUtil.show(activity, "加载失败，请稍候重试！");
        } else if (result.list.size() == 0) {
            activity.adapter.noMoreData = true;
            activity.adapter.appendItems(result.list);
            ToastUtil.show(activity, "加载完毕");
        } else {
            activity.adapter.appendItems(result.list);
            // Any non-empty page moves the counter on, even one shorter than pageSize; for
            // example, 4 items on page 2 move page to 3.
            activity.page++;
        }
    }
}
