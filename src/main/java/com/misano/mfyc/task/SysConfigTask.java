/*
 * Fetches one system configuration entry by key. The constructor shows a loading dialog, and
 * doInBackground posts the key and parses the reply into a SimpleRef. onPostExecute closes the
 * dialog and either toasts the failure or hands the parsed entry to the listener's onItemSelected.
 */
package com.misano.mfyc.task;

import android.content.Context;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.SimpleRef;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

public class SysConfigTask extends android.os.AsyncTask{
	private Context context;
	private ActionCallback listener;
	private LoadingDialog progressDialog;
	
	public SysConfigTask(Context context, ActionCallback listener){
		this.context = context;
		this.listener = listener;
		progressDialog = new LoadingDialog(context, R.style.Custom_Progress, R.layout.progress_dialog_loading);
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The params array must be a String[], and its first element is the config key.
		return requestSysConfig((String[])params);
	}
	
	protected SimpleRef requestSysConfig(String... params){
		String json = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/common/getSysConfig.do", RequestBuilder.configKey(params[0]));
		return ResponseParser.parseConfigItem(json);
	}
	@Override
	protected void onPostExecute(Object result) {
		onSysConfigResult((SimpleRef)result);
	}

	protected void onSysConfigResult(SimpleRef result) {
		progressDialog.cancel();
		// The listener is only called on success, so callers see nothing when the lookup fails.
		if(result == null){
			ToastUtil.showNetworkError(context);
		}else if(!result.isSuccess()){
			ToastUtil.show(context, result.message);
		}else{
			if(listener != null){
				listener.onItemSelected(result);
			}
		}
	}
}
