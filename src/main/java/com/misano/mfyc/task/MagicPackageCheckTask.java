/*
 * Asks the server whether the current user has bought the magic package and reports the answer as
 * a boolean. The constructor reads the session and shows a loading dialog, and the lookup runs in
 * doInBackground. onPostExecute closes the dialog, toasts any failure, and calls
 * PackageStatusCallback.onPurchaseChecked only on success.
 */
package com.misano.mfyc.task;

import android.content.Context;

import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.model.KeyValueResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

public class MagicPackageCheckTask extends android.os.AsyncTask{
	private Context context;
	private LoadingDialog progressDialog;
	private PackageStatusCallback callback;
	private AppPreferences userSession;
	
	public MagicPackageCheckTask(Context context, PackageStatusCallback callback){
		this.callback = callback;
		this.context = context;
		userSession = AppPreferences.getInstance(context);
		progressDialog = new LoadingDialog(context, R.style.Custom_Progress, R.layout.progress_dialog_loading);
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestPackageStatus((String[])params);
	}
	
	protected KeyValueResult requestPackageStatus(String... params){
		KeyValueResult result;
		// Without a stored temp number, no request is made.
		if(userSession.hasTempNo()){
			String json = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/isBuyMagicPakage.do", RequestBuilder.userIdBodyP(userSession.getTempNo()));
			result = ResponseParser.parseStringResponse(json);
		}else{
			// without a user the package counts as not bought
			result = new KeyValueResult();
			result.code = "000000";
			result.key = "N";
		}
		return result;
	}
	@Override
	protected void onPostExecute(Object result) {
		onPackageStatusResult((KeyValueResult)result);
	}

	protected void onPackageStatusResult(KeyValueResult result) {
		progressDialog.cancel();
		if(result == null){
			ToastUtil.showNetworkError(context);
		}else if(!result.isSuccess()){
			ToastUtil.show(context, result.message);
		}else{
			// Only an exact "Y" counts as bought; any other key, null included, gives false.
			boolean bought = "Y".equals(result.key);
			if(callback != null){
				callback.onPurchaseChecked(bought);
			}
		}
	}
}
