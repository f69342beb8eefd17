/*
 * Sends the apply request for the mini magic package for the activity's user on a background
 * thread, with a loading dialog shown from construction until the reply arrives. Failures only
 * toast. On success the container's content is replaced with the applied layout and the mine
 * screen is flagged to reload. The activity then shows its success dialog.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicFreeApplyTask extends AsyncTask<String, Void, BaseResponse> {
	
	final MagicFreeActivity activity;
	private LoadingDialog loadingDialog;
	
	public MagicFreeApplyTask(MagicFreeActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser.parseBaseResponse(HttpUtil
				.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/applyMiniMagicPackage.do", RequestBuilder
						.userIdBodyR(activity.userId)));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			// removeAllViews runs first so that the applied layout becomes the container's only
			// child; it is inflated without a parent and sized to fill the container.
			activity.container.removeAllViews();
			View viewChild1 = activity.inflater.inflate(
					R.layout.magicfree_applyed, null);
			activity.container.addView(viewChild1, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			MineFragment.needRefresh = true;
			activity.showSuccessDialog();
		}
	}
}
