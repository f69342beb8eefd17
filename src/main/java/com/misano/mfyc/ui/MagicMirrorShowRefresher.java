/*
 * Refresh hook for the mirror-show list. Every action creates and runs a new MirrorShowLoadTask,
 * which reads the activity's current page.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class MagicMirrorShowRefresher extends ActionCallback {
    final MagicMirrorShowActivity activity;

    MagicMirrorShowRefresher(final MagicMirrorShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        new MirrorShowLoadTask(activity).execute();
    }
}
