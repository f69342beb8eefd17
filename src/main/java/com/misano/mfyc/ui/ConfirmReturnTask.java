/*
 * Posts the user's pickup request for returning an item while a progress dialog is shown. The
 * request is built from contact, date and express fields the activity already holds. On success it
 * shows a confirmation and finishes the activity. A null result is reported as a network error,
 * and a failed result shows the server message.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class ConfirmReturnTask extends android.os.AsyncTask<String, Void, BaseResponse> {
	
	final ReturnMFBActivity activity;
	private LoadingDialog progressDialog;
	
	public ConfirmReturnTask(ReturnMFBActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}
	
	@Override
	protected BaseResponse doInBackground(String... params) {
		// All values are read from the activity when the task runs, so they must be set before
		// execute is called.
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/magicBagV2/confirmReturn.do", 
				RequestBuilder.pickupRequest(activity.userId, activity.contactAddress, activity.contactName, 
						activity.contactPhone, activity.pickupDate, activity.expressId)));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "提交成功，请等待配送前去取货！");
			activity.finish();
		}
	}

}
