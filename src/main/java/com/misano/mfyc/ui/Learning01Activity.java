/*
 * Routes onward at once: onCreate opens Learning02aActivity when a session is logged in, otherwise
 * Learning02bActivity, and then finishes itself. onClick makes the same choice.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.SessionManager;

public class Learning01Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_i02);

		if (SessionManager.isLoggedIn()) {
			Intent intent = new Intent(this, Learning02aActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, Learning02bActivity.class);
			startActivity(intent);
		}

		// Finished right after launching the next screen, so this screen is not left on the back
		// stack behind it.
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();

		if (SessionManager.isLoggedIn()) {
			Intent intent = new Intent(this, Learning02aActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, Learning02bActivity.class);
			startActivity(intent);
		}
	}
}
