/*
 * Loads one page of the topic list, using the activity's pageNumber and pageSize, and appends the
 * items to the activity's adapter. The adapter's noMore flag and the page counter tell the next
 * load where to continue.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.ThemeListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 加载专题列表
 * 
 */
class TopicListLoadTask extends AsyncTask<String, Void, ThemeListResult> {
	private LoadingDialog loadingDialog;
	final TopicListActivity activity;

	public TopicListLoadTask(TopicListActivity activity) {
		this.activity = activity;
		// Only the first page shows a loading dialog, so loadingDialog stays null for later pages
		// and is checked before cancel.
		if (activity.pageNumber == 1) {
			loadingDialog = new LoadingDialog(activity, R.style.DialogTheme,
					R.layout.process_dialog);
			loadingDialog.show();
		}
	}

	@Override
	protected ThemeListResult doInBackground(String... urls) {
		String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/app/subject/getSubjectList.do",
				RequestBuilder.pageRequestOnly(activity.pageNumber, activity.pageSize));
		return ResponseParser.parseSubjectList(response);
	}

	@Override
	protected void onPostExecute(ThemeListResult list) {
		if (null != loadingDialog) {
			loadingDialog.cancel();
		}
		// loaded is set on every outcome, including network and server failures.
		activity.adapter.loaded = true;
		if (list == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!list.isSuccess()) {
			ToastUtil.show(activity, list.message);
		} else {
			if (list.list.size() > 0) {
				// A page with items moves pageNumber forward, and an empty page sets noMore and
				// leaves the counter alone. For example, if page 1 returns 10 items, the next
				// request asks for page 2. If page 2 is empty, pageNumber stays at 2.
				activity.pageNumber++;
				activity.adapter.noMore = false;
			} else {
				activity.adapter.noMore = true;
			}
			activity.adapter.appendItems(list.list);
		}
	}
}
