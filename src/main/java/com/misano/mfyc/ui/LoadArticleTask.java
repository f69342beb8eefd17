/*
 * The dialog opens in the constructor and is closed first in onPostExecute. The request reads
 * prefs and articleId from the activity on the worker thread, and only a successful reply touches
 * the views.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.model.NewspaperDetailResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * Loads the journal article of FashionActivity: title, lead, cover, content and whether the user
 * has collected it.
 */
class LoadArticleTask extends AsyncTask<String, Integer, NewspaperDetailResult> {

	private LoadingDialog progressDialog;

	final FashionActivity activity;

	public LoadArticleTask(FashionActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}

	@Override
	protected NewspaperDetailResult doInBackground(String... params) {
		String url = "http://203.0.113.10:8080/mfyc/userCenter/getPeriodicalDetail.do";
		// Both values are read when the task runs, so articleId must be set before execute.
		String data = RequestBuilder.periodicalDetail(activity.prefs.getTempNo(), activity.articleId);
		return ResponseParser.parseCollectDetail(HttpUtil.httpPostForm(url, data));
	}

	@Override
	protected void onPostExecute(NewspaperDetailResult result) {
		progressDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			activity.titleView.setText(result.newspaper.title);
			activity.subtitleView.setText(result.newspaper.lead);
			ImageLoader.getInstance().displayImage(result.newspaper.mainImage, activity.coverImage,
					DisplayOptions.createDefaultOptions());
			// With a null base URL, relative links in the HTML have no base to resolve against.
			activity.contentWebView.loadDataWithBaseURL(null, result.newspaper.content, "text/html", "utf-8", null);
			// the reply's isCollected (kept in shareUrl)
			if ("Y".equals(result.shareUrl)) {
				// Only "Y" sets the collected state, and any other value leaves the button as the
				// layout drew it. The tag true records that state on the button itself.
				activity.collectButton.setTag(true);
				activity.collectButton.setBackgroundResource(R.drawable.btn_head_popup_on);
			}
		}
	}
}
