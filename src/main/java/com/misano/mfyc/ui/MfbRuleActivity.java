/*
 * Static screen that shows the rules layout under its title.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

public class MfbRuleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mfb_rule);
		setTitleText("魔法包规则");
	}
}
