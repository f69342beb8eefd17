/*
 * Decides which of three free-package layouts to show for the user. doInBackground first asks
 * whether the package was bought. Only when that answer succeeds does it make a second call asking
 * whether the mini package was applied for, and it folds that reply into the first result.
 * onPostExecute then replaces the container's content according to the key and value flags.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.model.KeyValueResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicFreeCheckTask extends AsyncTask<String, Void, KeyValueResult> {
	
	final MagicFreeActivity activity;
	private LoadingDialog loadingDialog;
	
	public MagicFreeCheckTask(MagicFreeActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected KeyValueResult doInBackground(String... params) {
		KeyValueResult keyValueResult = ResponseParser
				.parseStringResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/isBuyMagicPakage.do",
						RequestBuilder.userIdBodyP(activity.userId)));
		// when the purchase check succeeds, also ask whether the mini package was already applied for
		if (keyValueResult != null && keyValueResult.isSuccess()) {
			BaseResponse applyResponse = ResponseParser
					.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/isApplyMiniMagicPakage.do",
							RequestBuilder.userIdBodyX(activity.userId)));
			// A missing second reply turns the whole check into a network error, even though the
			// first call succeeded.
			if (applyResponse == null) {
				return null;
			}
			// After these assignments, code, message and value come from the second call, while
			// key keeps the first call's answer.
			keyValueResult.code = applyResponse.code;
			keyValueResult.message = applyResponse.message;
			keyValueResult.value = applyResponse.result;
		}
		return keyValueResult;
	}

	@Override
	protected void onPostExecute(KeyValueResult result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			activity.container.removeAllViews();
			View viewChild;
			// The purchase flag wins: key "Y" shows the paid layout whatever value holds.
			// Otherwise value "Y" shows the applied layout, and anything else shows the apply
			// layout with its button wired to the activity. For example, key "N" with value "Y"
			// gives the applied layout.
			if ("Y".equals(result.key)) {
				viewChild = activity.inflater.inflate(
						R.layout.magicfree_paybuy, null);
				Logger.logMessage("------------------刷新2  已付费");
			} else if ("Y".equals(result.value)) {
				viewChild = activity.inflater.inflate(
						R.layout.magicfree_applyed, null);
				Logger.logMessage("------------------刷新2  已申领");
			} else {
				Logger.logMessage("------------------刷新2  未申领");
				viewChild = activity.inflater.inflate(
						R.layout.magicfree_applyable, null);
				viewChild.findViewById(R.id.magicfree_btn_apply).setOnClickListener(activity);
			}
			Logger.logMessage("------------------刷新2  v" + viewChild);
			activity.container.addView(viewChild, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
	}
}
