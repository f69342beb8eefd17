/*
 * Shows the activity_pm_i03b layout; any click routed to onClick closes the screen.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.View;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

public class Learning02bActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_i03b);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
