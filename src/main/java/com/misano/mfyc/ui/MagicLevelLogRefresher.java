/*
 * Refresh hook for the magic-level log. Every action starts a new MagicLevelLoadTask, because each
 * AsyncTask instance executes only once.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class MagicLevelLogRefresher extends ActionCallback {
    final MagicLevelLogActivity activity;

    MagicLevelLogRefresher(final MagicLevelLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        new MagicLevelLoadTask(activity).execute();
    }
}
