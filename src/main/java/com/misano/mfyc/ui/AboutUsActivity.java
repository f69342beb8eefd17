/*
 * Shows the static about page layout titled 关于我们 and has no other behaviour.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

/**
 * 关于我们
 * 
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		setTitleText("关于我们");
	}

}
