/*
 * Shows the static user agreement layout titled 用户协议 and has no other behaviour.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

/**
 * 用户协议
 * 
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);

		setTitleText("用户协议");
	}

}
