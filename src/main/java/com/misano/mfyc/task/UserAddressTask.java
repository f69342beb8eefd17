/*
 * Loads the current user's addresses and forwards the first one. The constructor shows a loading
 * dialog, and doInBackground reads the user's temp number from AppPreferences and posts it.
 * onPostExecute closes the dialog, toasts failures, and on success passes only the first Address
 * to the listener's onResult.
 */
package com.misano.mfyc.task;

import android.content.Context;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.PageResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

public class UserAddressTask extends android.os.AsyncTask{
	private Context context;
	private ActionCallback addressListener;
	private LoadingDialog progressDialog;
	
	public UserAddressTask(Context context, ActionCallback listener){
		this.context = context;
		this.addressListener = listener;
		progressDialog = new LoadingDialog(context, R.style.Custom_Progress, R.layout.progress_dialog_loading);
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Arguments given to execute are ignored; the user id comes from AppPreferences.
		return requestUserAddress();
	}
	
	protected PageResult requestUserAddress(String... params){
		// The temp number is read in the background thread when the task runs, not when it is
		// constructed.
		String json = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserAddress.do", RequestBuilder.userIdRaw(AppPreferences.getInstance(context).getTempNo()));
		return ResponseParser.parseAddressList(json);
	}
	@Override
	protected void onPostExecute(Object result) {
		onUserAddressResult((PageResult)result);
	}

	protected void onUserAddressResult(PageResult result) {
		progressDialog.cancel();
		if(result == null){
			ToastUtil.showNetworkError(context);
		}else if(!result.isSuccess()){
			ToastUtil.show(context, result.message);
		}else{
			// only the first address is passed on
			if(addressListener != null && result.items != null && result.items.size() != 0){
				addressListener.onResult((Address)result.items.get(0));
			}
		}
	}
}
