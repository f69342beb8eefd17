/*
 * Shows an update screen. It reads a serialized OptionItem passed under the "UV" extra and shows
 * the running app's version name beside that item's label and hint; a click starts an
 * ApkDownloadTask bound to this activity.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.AppInfo;
import com.misano.mfyc.model.OptionItem;

public class NewVersionActivity extends BaseActivity implements View.OnClickListener {
	OptionItem versionInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_version_activity);
		setTitleText("新版本");
		versionInfo = (OptionItem) getIntent().getSerializableExtra("UV");
		TextView tv = (TextView) findViewById(R.id.version);
		tv.setText(AppInfo.getVersionName(this));
		tv = (TextView) findViewById(R.id.newVersion);
		tv.setText(versionInfo.label);
		tv = (TextView) findViewById(R.id.updateShow);
		tv.setText(versionInfo.hint);
	}

	@Override
	public void onClick(View v) {
		// No arguments are passed to execute; the task receives only this activity, through its
		// constructor.
		new ApkDownloadTask(this).execute(new String[0]);
	}
}
