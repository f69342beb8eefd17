/*
 * Loads the user's magic level page data by temp number, showing a loading dialog until the reply
 * arrives. On success four text views are filled from ServiceItem fields: price after a "再加"
 * prefix, name as progress, id as the next level and remark as points. It then starts a
 * UserCenterTask with a NicknameUpdateListener, so that load runs only after the level data has
 * succeeded.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.ServiceItem;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicLevelDataTask extends AsyncTask<String, Void, ServiceItem> {
	
	final MagicLevelActivity activity;
	private LoadingDialog loadingDialog;
	
	public MagicLevelDataTask(MagicLevelActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected ServiceItem doInBackground(String... params) {
		return ResponseParser.parseMagicLevel(HttpUtil
				.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/magicPageData.do", RequestBuilder
						.userIdBody(activity.prefs.getTempNo())));
	}

	@Override
	protected void onPostExecute(ServiceItem magicLevel) {
		loadingDialog.cancel();
		if (magicLevel == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!magicLevel.isSuccess()) {
			ToastUtil.show(activity, magicLevel.message);
		} else {
			activity.levelView.setText("再加" + magicLevel.price);
			activity.progressView.setText(magicLevel.name);
			activity.nextLevelView.setText(magicLevel.id);
			activity.pointsView.setText(magicLevel.remark);
			new UserCenterTask(activity, false, new NicknameUpdateListener(this)).execute();
		}
	}
	
}
