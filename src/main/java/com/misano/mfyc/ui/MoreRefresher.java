/*
 * Paging hook for MoreActivity. Every action starts a new FashionSquareLoadTask for the activity's
 * current page.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class MoreRefresher extends ActionCallback {
    final MoreActivity activity;

    MoreRefresher(final MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        new FashionSquareLoadTask(activity).execute();
    }
}
