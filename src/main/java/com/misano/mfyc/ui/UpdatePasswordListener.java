/*
 * Copies the loaded user's phone number into UpdatePasswordActivity. ResetPasswordTask reads it
 * there when it sends the reset request.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class UpdatePasswordListener implements UserCenterCallback {
	final UpdatePasswordActivity activity;

	UpdatePasswordListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserCenterLoaded(User user) {
		activity.phone = user.usertel;
	}
}
