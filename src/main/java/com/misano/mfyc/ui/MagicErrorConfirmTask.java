/*
 * Posts a confirmation for the activity's express id on a background thread while a loading dialog
 * is shown, then reports the outcome. A null response becomes a network-error toast, and a failed
 * one shows the server's message. On success it toasts a confirmation and flags the magic bag
 * screen to reload. It also greys out the save button and makes it unclickable, which stops
 * further taps on it from this screen.
 */
package com.misano.mfyc.ui;

import android.widget.Button;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicErrorConfirmTask extends AsyncTask<String, Void, BaseResponse> {
	
	final MagicErrorActivity activity;
	private LoadingDialog loadingDialog;
	
	public MagicErrorConfirmTask(MagicErrorActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		// The request carries the stored temp number and the express id, both read from the
		// activity when the background work starts.
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBagV2/confirmWorn.do", 
				RequestBuilder.expressQuery(activity.prefs.getTempNo(), activity.expressId)));
				
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "确认成功");
			Button saveButton = (Button) activity.findViewById(R.id.magicerror_btn_save);
			saveButton.setBackgroundResource(R.drawable.button_normal_n);
			saveButton.setClickable(false);
			MagicBagFragment.needRefresh = true;
		}
	}
}
