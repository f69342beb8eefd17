/*
 * Only inflates the test_activity layout on top of BaseActivity and adds no behavior.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

/**
 * 测试页面
 */
public class TestDemoActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity);	
	}

}
