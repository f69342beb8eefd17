/*
 * Starts a new FenLeiLoadTask on each call, since an AsyncTask runs only once. Which page comes
 * next is left to that task and the activity.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

/**
 * Load more of the category screen's grid: loads the next page.
 */
class FenLeiGridLoadMoreListener extends ActionCallback {

    final FenLeiActivity activity;

    FenLeiGridLoadMoreListener(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    @Override
    public void onAction() {
        new FenLeiLoadTask(activity).execute(new String[] {});
    }
}
