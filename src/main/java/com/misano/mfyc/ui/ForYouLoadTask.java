/*
 * Loads one page of recommendations and appends it to the recommendation adapter. As in the
 * category loader, the dialog appears only for page 1, page advances only after a successful
 * response, and noMore is set when a page comes back shorter than pageSize.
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

/**
 * 推荐页面 加载列表数据
 */
class ForYouLoadTask extends AsyncTask<String, Void, OrderListResult> {

    final ForYouActivity activity;

    private LoadingDialog loadingDialog;

    public ForYouLoadTask(ForYouActivity forYouActivity) {
        this.activity = forYouActivity;
        if (forYouActivity.page == 1) {
            loadingDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
            loadingDialog.show();
        }
    }

    @Override
    protected OrderListResult doInBackground(String... params) {
        // The temp number comes from prefs, where LoginTask and FindPassTask store the server's
        // result.
        String json = RequestBuilder.userPage(activity.prefs.getTempNo(), activity.page, activity.pageSize);
        String url = "http://203.0.113.10:8080/mfyc/fashionSquare/fashionRecommendData.do";
        String response = HttpUtil.httpPostForm(url, json);
        return ResponseParser.parseCollectList(response);
    }

    @Override
    protected void onPostExecute(OrderListResult result) {
        this.activity.recommendAdapter.loading = true;

        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else if (result.list == null) {
            ToastUtil.show(activity, "加载失败，请稍候重试！");
        } else {
            // With a pageSize of 10, an empty page sets noMore and only refreshes, 6 items append
            // and set noMore, and 10 items append and keep noMore false.
            if (result.list.size() == 0) {
                this.activity.recommendAdapter.noMore = true;
                this.activity.recommendAdapter.notifyDataSetChanged();
            } else if (result.list.size() < this.activity.pageSize) {
                this.activity.recommendAdapter.noMore = true;
                this.activity.recommendAdapter.appendData(result.list);
            } else {
                this.activity.recommendAdapter.noMore = false;
                this.activity.recommendAdapter.appendData(result.list);
            }

            this.activity.page++;

            // An empty adapter after a successful load is reported with a toast, since this screen
            // has no empty view.
            if (this.activity.recommendAdapter.getCount() == 0) {
                ToastUtil.show(activity, "请修改测试数据后重试");
            }
        }
    }
}
