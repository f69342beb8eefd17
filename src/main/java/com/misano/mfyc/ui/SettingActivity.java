/*
 * Settings screen for the version check, store rating, logout, about page, cache clearing, service
 * call, feedback and help, all routed through one onClick switch on the view id. onCreate starts
 * VersionCheckTask with this activity, and onClick treats a null latestVersion as already up to
 * date.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.OptionItem;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.common.SessionManager;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

	TextView versionView;
	OptionItem latestVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		setTitleText("设置");
		
		// The version label is looked up under the agreementView id.
		versionView = (TextView) findViewById(R.id.agreementView);
		
		// The logout button is hidden when no user is logged in.
		if(!SessionManager.isLoggedIn()) {
			findViewById(R.id.button1).setVisibility(View.GONE);
		}
		
		new VersionCheckTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.checkNewVIconc:
			if(latestVersion == null) {
				ToastUtil.show(this, "当前已是最新版本");
			} else {
				Intent intent = new Intent(this, NewVersionActivity.class);
				intent.putExtra("UV", latestVersion);
				startActivity(intent);
			}
			break;
		case R.id.praiseIcon:
			try {
				// A market URI with this package name opens the store page; when no app handles
				// it, startActivity throws and the toast is shown instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e) {
				Logger.logException(e);
				ToastUtil.show(this, "未找到应用市场");
			}
			break;
		case R.id.button1:
			new LogoutTask(this).execute();
			break;
		case R.id.aboutIcon:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.cleanCacheIcon:
			// Only the image loader's disk cache is cleared; its memory cache stays.
			ImageLoader.getInstance().clearDiscCache();
			ToastUtil.show(this, "清除本地缓存成功");
			break;
		case R.id.contractIcon:
			// ACTION_CALL dials the customer_service number straight away instead of opening the
			// dialer.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service))));
			break;
		case R.id.feedbackIcon:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.helpIcon:
			Intent intent = new Intent(this, ServiceHelpActivity.class);
			intent.putExtra("Title", "帮助中心");
			startActivity(intent);
			break;
		}
	}

}
