/*
 * Adds an item to the wardrobe on the server. The constructor shows a loading dialog, the form
 * post runs in doInBackground, and onPostExecute closes the dialog and reports the outcome.
 * Failures are shown as toasts. On success the task shows a confirmation toast and passes the
 * server's `result` field to the listener's onMessage.
 */
package com.misano.mfyc.task;

import android.content.Context;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

public class AddWardrobeTask extends android.os.AsyncTask{
	private Context context;
	private ActionCallback listener;
	private LoadingDialog progressDialog;
	
	public AddWardrobeTask(Context context, ActionCallback listener){
		this.context = context;
		this.listener = listener;
		progressDialog = new LoadingDialog(context, R.style.Custom_Progress, R.layout.progress_dialog_loading);
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The caller must pass a String[] to execute, because the params array itself is cast.
		return callAddWardrobe((String[])params);
	}
	protected BaseResponse callAddWardrobe(String... params){
		// Exactly four strings are needed, passed in order to RequestBuilder.addWardrobe; fewer
		// cause an index error in the background thread.
		String json = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/addWardrobe.do", RequestBuilder.addWardrobe(params[0], params[1], params[2], params[3]));
		return ResponseParser.parseBaseResponse(json);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onAddResult((BaseResponse)result);
	}

	protected void onAddResult(BaseResponse result) {
		progressDialog.cancel();
		// A null result means no usable response was parsed, and it is reported as a network
		// error.
		if(result == null){
			ToastUtil.showNetworkError(context);
		}else if(!result.isSuccess()){
			ToastUtil.show(context, result.message);
		}else{
			ToastUtil.show(context, "加入衣橱成功");
			if(listener != null){
				listener.onMessage(result.result);
			}
		}
	}
}
