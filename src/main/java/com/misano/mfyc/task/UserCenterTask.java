/*
 * Loads the user-centre data for the stored user and passes the parsed User to a callback. The
 * loading dialog is optional and only shown when requested. The user id is captured in the
 * constructor, and the request runs in doInBackground. onPostExecute closes any dialog, toasts
 * failures, and calls onUserCenterLoaded only on success.
 */
package com.misano.mfyc.task;

import android.app.Activity;

import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.model.User;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

public class UserCenterTask extends android.os.AsyncTask{
	private Activity activity;
	private LoadingDialog progressDialog;
	private String userId;
	private UserCenterCallback callback;
	
	public UserCenterTask(Activity activity, boolean showProgress, UserCenterCallback callback){
		// When showProgress is false, progressDialog stays null, which is why the result handler
		// checks it before cancelling.
		if(showProgress){
			progressDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
			progressDialog.show();
		}
		this.activity = activity;
		// The id is fixed here, so a temp number stored after construction is not used by this
		// task.
		userId = AppPreferences.getInstance(activity).getTempNo();
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestUserCenter();
	}
	
	protected User requestUserCenter(String... params){
		String json = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserCenterData.do", RequestBuilder.userIdBody(userId));
		return ResponseParser.parseMemberInfo(json);
	}
	@Override
	protected void onPostExecute(Object result) {
		onUserCenterResult((User)result);
	}

	protected void onUserCenterResult(User user) {
		if(progressDialog != null){
			progressDialog.cancel();
		}
		// A null user means the response could not be parsed and is shown as a network error.
		if(user == null){
			ToastUtil.showNetworkError(activity);
		}else if(!user.isSuccess()){
			ToastUtil.show(activity, user.message);
		}else{
			if(callback != null){
				callback.onUserCenterLoaded(user);
			}
		}
	}
}
