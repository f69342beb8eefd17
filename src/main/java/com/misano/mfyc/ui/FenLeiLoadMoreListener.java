/*
 * Works like FenLeiGridLoadMoreListener but is attached to the list, and each call runs a fresh
 * FenLeiLoadTask with no arguments.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

/**
 * Load more of the category screen's list: loads the next page.
 */
class FenLeiLoadMoreListener extends ActionCallback {

    final FenLeiActivity activity;

    FenLeiLoadMoreListener(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    @Override
    public void onAction() {
        new FenLeiLoadTask(activity).execute(new String[] {});
    }
}
