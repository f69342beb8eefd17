/*
 * Fetches the published version info and compares its count with the installed version code. When
 * the count is higher, it stores the info as latestVersion and shows "new"; otherwise it shows the
 * installed version name.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.common.AppInfo;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.OptionItem;
import com.misano.mfyc.widget.LoadingDialog;

class VersionCheckTask extends android.os.AsyncTask<String, Void, OptionItem> {

	final SettingActivity activity;
	private LoadingDialog progressDialog;
	
	public VersionCheckTask(SettingActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}
	
	@Override
	protected OptionItem doInBackground(String... params) {
		return ResponseParser.parseVersionInfo(HttpUtil.httpGetWithTimeout("http://203.0.113.71:8080/mfyc/upload/mfycAndroid.json", 2000, 2000));
	}

	@Override
	protected void onPostExecute(OptionItem result) {
		progressDialog.cancel();
		// Example: an installed code of 5 and a count of 6 set latestVersion, while equal values
		// do not. A null result also falls to the version name.
		if(result != null && AppInfo.getVersionCode(activity) < result.count) {
			activity.latestVersion = result;
			activity.versionView.setText("new");
		} else {
			activity.versionView.setText(AppInfo.getVersionName(activity));
		}
	}

}
