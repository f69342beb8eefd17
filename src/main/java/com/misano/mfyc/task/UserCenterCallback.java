/*
 * Receives the loaded User from UserCenterTask on the UI thread.
 */
package com.misano.mfyc.task;

import com.misano.mfyc.model.User;

public interface UserCenterCallback {
	public void onUserCenterLoaded(User user);
}
