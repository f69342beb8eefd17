/*
 * Shows the user's magic level: onCreate binds five text views and starts MagicLevelDataTask. The
 * rule view opens MfbRuleActivity, and the OK button opens MagicLevelLogActivity for the points
 * history.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

public class MagicLevelActivity extends BaseActivity {
	TextView titleView;
	TextView levelView;
	TextView progressView;
	TextView nextLevelView;
	TextView pointsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_level);

		setTitleText("魔法等级");

		// Fields are bound by these ids regardless of what the ids are named, for example
		// progressView to tv_email, so layout changes must keep this mapping.
		titleView = (TextView) findViewById(R.id.tv_info);
		levelView = (TextView) findViewById(R.id.tv_content);
		progressView = (TextView) findViewById(R.id.tv_email);
		nextLevelView = (TextView) findViewById(R.id.tv_phone);
		pointsView = (TextView) findViewById(R.id.tv_points);

		new MagicLevelDataTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_clothes1: {
			startActivity(new Intent(this, MfbRuleActivity.class));
		}
			break;
		case R.id.btn_dlok: {
			startActivity(new Intent(this, MagicLevelLogActivity.class));
		}
			break;
		default:
			break;
		}
	}

}
