/*
 * Receives the loaded user profile and writes its nickname, followed by a full-width comma, into
 * MFBStartActivity's header text.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class UserNameListener implements UserCenterCallback {
    final MFBStartActivity activity;

    UserNameListener(MFBStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserCenterLoaded(User userCenter) {
        activity.headerView.setText(userCenter.nickname + "，");
    }

}
