/*
 * Loads one page of system messages and appends it to the activity's adapter. The request uses the
 * activity's userId, pageNumber and pageSize. onPostExecute sets messageAdapter.hasMore from the
 * page length and advances pageNumber only when more may follow, so the next load asks for the
 * right page.
 */
package com.misano.mfyc.ui;

import java.util.ArrayList;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.SystemMessage;
import com.misano.mfyc.model.SystemMsgResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SystemMsgLoadTask extends AsyncTask<String, Integer, SystemMsgResult> {

	final SystemMsgActivity activity;
	private LoadingDialog loadingDialog;

	public SystemMsgLoadTask(SystemMsgActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected SystemMsgResult doInBackground(String... params) {
		return ResponseParser.parseMessageList(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getSysRecords.do", RequestBuilder.pageRequest(activity.userId, activity.pageNumber, activity.pageSize) ));

	}

	@Override
	protected void onPostExecute(SystemMsgResult result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(this.activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(this.activity, result.message);
		} else {
			if (result.msgs == null) {
				this.activity.messageAdapter.hasMore = false;
				// A null list is replaced with an empty one so appendItems always receives a list.
				result.msgs = new ArrayList<SystemMessage>();
				ToastUtil.show(this.activity, "内容已加载完毕");
			} else if (result.msgs.size() == 0) {
				this.activity.messageAdapter.hasMore = false;
				ToastUtil.show(this.activity, "内容已加载完毕");
			} else if (result.msgs.size() < this.activity.pageSize) {
				this.activity.messageAdapter.hasMore = false;
			} else {
				this.activity.messageAdapter.hasMore = true;
				// Only a full page advances pageNumber; for example, 10 of 10 moves page 1 to page
				// 2 for the next load.
				this.activity.pageNumber += 1;
			}

			this.activity.messageAdapter.appendItems(result.msgs);
		}
	}
}
