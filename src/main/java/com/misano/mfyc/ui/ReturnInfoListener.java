/*
 * Copies the user id and express id from the loaded user data into the return screen, where
 * ConfirmReturnTask reads them. A null user leaves both fields unchanged.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class ReturnInfoListener implements UserCenterCallback {

	final ReturnMFBActivity activity;
	
	ReturnInfoListener(ReturnMFBActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUserCenterLoaded(User user) {
		if(user != null) {
			activity.userId = user.id;
			activity.expressId = user.expressId;
		}
	}

}
