/*
 * Requests one page of search results for the activity's keyword, page index and page size. On
 * success it appends them to the search adapter and advances the page index. The progress dialog
 * is shown only for page 1, so later pages load without it.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.OrderListResult;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SearchTask extends android.os.AsyncTask<String, Void, OrderListResult> {

	final SearchActivity activity;
	private LoadingDialog progressDialog;
	
	public SearchTask(SearchActivity activity) {
		this.activity = activity;
		if(activity.pageIndex == 1) {
			progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
			progressDialog.show();
		}
	}

	@Override
	protected OrderListResult doInBackground(String... params) {
		return ResponseParser.parseFashionPage(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/fashionSquare/fashionSearch.do", 
				RequestBuilder.searchPage(activity.keyword, activity.pageIndex, activity.pageSize)));
	}

	@Override
	protected void onPostExecute(OrderListResult result) {
		// These two lines run on every outcome, before the result is checked.
		activity.searchAdapter.hasMore = true;
		activity.emptyView.setVisibility(View.GONE);
		if(progressDialog != null) {
			progressDialog.cancel();
		}
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else if(result.list == null) {
			ToastUtil.show(activity, "加载失败，请稍候重试！");
		} else {
			// Page size decides the end of the list. With pageSize 10, a full page of 10 leaves
			// noMoreData false, 7 items are appended and set it true, and 0 items only set it
			// true.
			if(result.list.size() == 0) {
				activity.searchAdapter.noMoreData = true;
				activity.searchAdapter.notifyDataSetChanged();
			} else if(result.list.size() < activity.pageSize) {
				activity.searchAdapter.noMoreData = true;
				activity.searchAdapter.addData(result.list);
			} else {
				activity.searchAdapter.noMoreData = false;
				activity.searchAdapter.addData(result.list);
			}
			// Advances only on success, so a failed page is requested again with the same index.
			activity.pageIndex++;
			// A count of 0 here means nothing has been appended since the list was last cleared.
			if(activity.searchAdapter.getCount() == 0) {
				ToastUtil.show(activity, "无搜索结果");
			}
		}
	}

}
