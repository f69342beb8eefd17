/*
 * Shows the fixed help layout with a title taken from the Title extra, which SettingActivity sets
 * for the help center.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

public class ServiceHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_help);
		
		setTitleText(getIntent().getStringExtra("Title"));
	}

}
