/*
 * Once the user center has loaded a user with both dress test parts present, opens
 * DressTestedActivity and finishes the test activity.
 */
package com.misano.mfyc.ui;

import android.content.Intent;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class DressTestResultListener implements UserCenterCallback {

	final DressTestActivity activity;

	DressTestResultListener(DressTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserCenterLoaded(User user) {
		// Any missing part keeps the user on the test screen.
		if (user == null || user.dressTest == null
				|| user.dressTestJson == null) {
			return;
		}
		activity.startActivity(new Intent(activity, DressTestedActivity.class));
		activity.finish();
	}
}
