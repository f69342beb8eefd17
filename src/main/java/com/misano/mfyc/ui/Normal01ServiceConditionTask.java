/*
 * Fetches the remaining days and remaining changes of the magic package and writes them into the
 * step 01 info text. Unlike the confirm tasks, it shows no loading dialog. Either count being "0"
 * sets canStart to false, and nothing here sets it back to true.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.model.ServiceCondition;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;

class Normal01ServiceConditionTask extends AsyncTask<String, Void, ServiceCondition> {

	final MFB_Normal01Activity activity;
	
	public Normal01ServiceConditionTask(MFB_Normal01Activity activity) {
		this.activity = activity;
	}

	@Override
	protected ServiceCondition doInBackground(String... params) {
		ServiceCondition magicPackage = ResponseParser
				.parseMagicPackage(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBagV2/serviceCondition.do", 
						RequestBuilder.userIdBodyY(activity.prefs.getTempNo())));
		return magicPackage;
	}

	@Override
	protected void onPostExecute(ServiceCondition resInfo) {
		if (resInfo == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!resInfo.isSuccess()) {
			ToastUtil.show(activity, resInfo.message);
		} else {
			// Null or empty counts become "0" before the check. For example, days "5" with count
			// "" becomes count "0", which blocks starting, and the text then shows 5 days and 0
			// changes.
			if (resInfo.surplusDays == null || "".equals(resInfo.surplusDays)) {
				resInfo.surplusDays = "0";
			}
			if (resInfo.surplusCount == null || "".equals(resInfo.surplusCount)) {
				resInfo.surplusCount = "0";
			}
			if ("0".equals(resInfo.surplusDays) || "0".equals(resInfo.surplusCount)) {
				activity.canStart = false;
			}
			activity.infoView.setText("魔法包剩余" + resInfo.surplusDays + "天，还可以更换" + resInfo.surplusCount + "次魔法包");
		}
	}
	
}
