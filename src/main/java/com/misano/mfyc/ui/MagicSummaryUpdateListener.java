/*
 * Receives the user-center result started by MagicSummaryLoadTask and shows the nickname in the
 * log screen's title. A null result leaves the title as it was.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class MagicSummaryUpdateListener implements UserCenterCallback {

    final MagicSummaryLoadTask holder;

    MagicSummaryUpdateListener(MagicSummaryLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onUserCenterLoaded(User result) {
        if (result != null) {
            holder.activity.titleTextView.setText(result.nickname);
        }
    }
}
