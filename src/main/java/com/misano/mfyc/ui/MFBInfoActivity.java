/*
 * A fixed information screen that only sets the activity_pm_18 layout and its title.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

/**
 * 魔法包
 * 
 */
public class MFBInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_18);
		setTitleText("魔法包");
	}
}
