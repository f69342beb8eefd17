/*
 * Shows a loading dialog from the constructor, so it must be built on the UI thread. execute then
 * posts the first argument as the wardrobe ids, and onPostExecute closes the dialog and reports
 * the outcome.
 */
package com.misano.mfyc.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * Moves one piece (its wardrobe id) out of my wardrobe into the trash basket; the callback's
 * onAction runs when the server has done it.
 */
public class WardrobeItemActionTask extends AsyncTask<String, Void, BaseResponse> {

	private final Activity activity;
	private final ActionCallback callback;
	private final String url;
	private LoadingDialog loadingDialog;

	public WardrobeItemActionTask(Activity activity, ActionCallback callback) {
		this(activity, callback, "http://203.0.113.10:8080/mfyc/fashion/batchDelWardrobe.do");
	}

	protected WardrobeItemActionTask(Activity activity, ActionCallback callback, String url) {
		this.activity = activity;
		this.callback = callback;
		this.url = url;
		loadingDialog = new LoadingDialog(activity, R.style.dialog_untran, R.layout.progressbar);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		// Only params[0] is sent, so execute with no argument throws here.
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(url, RequestBuilder.wardrobeIds(params[0])));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		// Closed first, so every outcome, failures included, removes the dialog.
		loadingDialog.cancel();
		// A null parse result is shown as a network error; a reply with success false shows the
		// server's own message.
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			callback.onAction();
		}
	}
}
