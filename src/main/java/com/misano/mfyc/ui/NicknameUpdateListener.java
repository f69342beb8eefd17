/*
 * Receives the user-center result for a MagicLevelDataTask and puts the nickname into that task's
 * activity titleView. A null result changes nothing.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class NicknameUpdateListener implements UserCenterCallback {

    final MagicLevelDataTask holder;

    NicknameUpdateListener(MagicLevelDataTask holder) {
        this.holder = holder;
    }

    @Override
    public void onUserCenterLoaded(User result) {
        if (result != null) {
            holder.activity.titleView.setText(result.nickname);
        }
    }
}
