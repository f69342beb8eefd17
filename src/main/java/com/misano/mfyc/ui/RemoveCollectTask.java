/*
 * Deletes the FashionActivity's current article from the user's collection and, on success,
 * returns the collect button to its uncollected look.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class RemoveCollectTask extends AsyncTask<Integer, Integer, BaseResponse> {
	
	private LoadingDialog progressDialog;
	
	final FashionActivity activity;
	
	public RemoveCollectTask(FashionActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}
	
	@Override
	protected BaseResponse doInBackground(Integer... code) {
		String url = "http://203.0.113.10:8080/mfyc/userCenter/delCollects.do";
		String data = RequestBuilder.periodicalDetail(activity.prefs.getTempNo(),
				activity.articleId);
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(url, data));
	}
	
	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		if(result == null){
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()){
			ToastUtil.show(activity, result.message);
		} else {
			// Setting the tag to false undoes the true set by AddCollectTask.
			activity.collectButton.setTag(Boolean.valueOf(false));
			activity.collectButton.setBackgroundResource(R.drawable.ic_collect);
			ToastUtil.show(activity, "取消收藏成功");
			// Reports RESULT_OK to the caller, whereas AddCollectTask passes 0.
			activity.setResult(Activity.RESULT_OK);
		}
	}
}
