/*
 * Adds the FashionActivity's current article to the user's collection on the server in the
 * background, with a loading dialog shown the whole time. On success it marks the activity's
 * collect button as collected.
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

class AddCollectTask extends AsyncTask<String, Integer, BaseResponse> {
	
	private LoadingDialog progressDialog;
	
	final FashionActivity activity;
	
	public AddCollectTask(FashionActivity activity) {
		this.activity = activity;
		// The dialog appears as soon as the task is constructed. Only onPostExecute cancels it, so
		// a task that is never executed leaves it showing.
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}
	
	@Override
	protected BaseResponse doInBackground(String... request) {
		String url = "http://203.0.113.10:8080/mfyc/userCenter/addCollects.do";
		String data = RequestBuilder.periodicalIdUser(
				activity.articleId, activity.prefs.getTempNo());
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(url, data));
	}
	
	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		// A null result is reported as a network error. A parsed response that is not a success
		// shows the server's own message.
		if(result == null){
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()){
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "收藏成功");
			// The Boolean tag records the collected state. RemoveCollectTask sets it back to
			// false.
			activity.collectButton.setTag(Boolean.valueOf(true));
			activity.collectButton.setBackgroundResource(R.drawable.ic_collect_yellow);
			activity.setResult(0);
		}
	}
}
