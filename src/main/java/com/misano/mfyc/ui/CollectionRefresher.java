/*
 * Refresh hook for the collection list. Each action starts a fresh CollectsLoadTask, because an
 * AsyncTask instance can run only once.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class CollectionRefresher extends ActionCallback {
    final MyCollectionActivity activity;

    CollectionRefresher(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        new CollectsLoadTask(activity).execute();
    }
}
