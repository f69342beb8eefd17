/*
 * Posts the feedback text and the temp number from prefs on a background thread, with a loading
 * dialog up from construction until the reply is handled. The constructor shows the dialog, so the
 * task must be built on the UI thread and then executed. onPostExecute always cancels the dialog
 * first, then reports a network error or the server's message, or thanks the user and finishes the
 * activity.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;

import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * Sends the text kept in FeedbackActivity.feedbackText; closes the screen when the server takes it.
 */
class SubmitFeedbackTask extends AsyncTask<String, Void, BaseResponse> {

	final FeedbackActivity activity;
	private LoadingDialog progressDialog;

	public SubmitFeedbackTask(FeedbackActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		String url = "http://203.0.113.10:8080/mfyc/userCenter/addFeedback.do";
		// feedbackText is read when the background work starts, not when the task is built.
		String data = RequestBuilder.feedback(activity.prefs.getTempNo(), activity.feedbackText);
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(url, data));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		// A null result is shown as a network error and the screen stays open.
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "感谢您的反馈");
			activity.finish();
		}
	}
}
