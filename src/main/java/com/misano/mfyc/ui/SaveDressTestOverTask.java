/*
 * Saves the dress test held by DressTestOverActivity, first stamping the user's temp number into
 * it. On success it flags the home feed for refresh and closes the activity.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.HomeFeedFragment;
import com.misano.mfyc.model.DressTest;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SaveDressTestOverTask extends AsyncTask<String, Integer, DressTest> {
	
	private LoadingDialog progressDialog;
	
	final DressTestOverActivity activity;
	
	public SaveDressTestOverTask(DressTestOverActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}
	
	@Override
	protected DressTest doInBackground(String... request) {
		DressTest result;
		// Without a temp number no request is made. A result is built locally with a message, and
		// isSuccess decides which branch of onPostExecute runs.
		if(!activity.prefs.hasTempNo()){
			// not logged in: build a local result instead of calling the server
			result = new DressTest();
			result.hip = "1";
			result.message = "没有登录成功";
		} else {
			// This writes into the activity's own dressTest object, so the user id stays on it
			// after the task finishes.
			activity.dressTest.userId = activity.prefs.getTempNo();
			String url = "http://203.0.113.10:8080/mfyc/fashionSquare/saveTestResult.do";
			String data = RequestBuilder.saveBodyProfile(activity.dressTest);
			result = ResponseParser.parseTestResult(HttpUtil.httpPostForm(url, data));
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(DressTest result) {
		progressDialog.cancel();
		if(result == null){
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()){
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "测试结果已保存");
			// A static flag on HomeFeedFragment, shared across instances.
			HomeFeedFragment.needsRefresh = true;
			activity.finish();
		}
	}
}
