/*
 * Background request that clears the red-dot state for the current TempNo and, on success, hides
 * the MENUActivity's tip view; a null or failed response leaves the tip as it was and shows a
 * toast instead.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;

class ClearRedDotTask extends android.os.AsyncTask {

	final MENUActivity activity;

	ClearRedDotTask(MENUActivity menuActivity) {
		super();
		activity = menuActivity;
	}

	protected BaseResponse requestClearRedDot(String... args) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/clearRedDotState.do",
				RequestBuilder.clearRedDotState(activity.prefs.getTempNo())));
	}

	protected void onClearRedDotResult(BaseResponse response) {
		if (response == null)
			ToastUtil.showNetworkError(activity);
		else if (!response.isSuccess())
			ToastUtil.show(activity, response.message);
		else
			activity.tipView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only if execute is given a String array, as the other tasks here do with
		// new String[0]; the arguments themselves are never used by the request.
		return requestClearRedDot((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onClearRedDotResult((BaseResponse) result);
	}

}
