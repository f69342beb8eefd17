/*
 * Fetches the items of one delivery, keyed by the activity's expressId, so they can be rated, and
 * hands the list to the activity's bindItems once the request succeeds. A progress dialog covers
 * the request. A null result means a network error, and an unsuccessful one shows the server
 * message.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.StyleListResult;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class EvaluateListTask extends android.os.AsyncTask<String, Void, StyleListResult> {
	final PingJiaActivity activity;
	private LoadingDialog progressDialog;
	
	public EvaluateListTask(PingJiaActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}
	
	@Override
	protected StyleListResult doInBackground(String... params) {
		return ResponseParser.parseFashionItems(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/magicBag/getEvaluateList.do", 
				RequestBuilder.expressIdBody(activity.expressId)));
	}

	@Override
	protected void onPostExecute(StyleListResult result) {
		progressDialog.cancel();
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			activity.bindItems(result.list);
		}
	}

}
