/*
 * Starts a fresh NewFashionLoadTask for NewActivity each time the refresh action fires, since one
 * AsyncTask instance can run only once.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class NewRefreshCallback extends ActionCallback {

    final NewActivity activity;

    NewRefreshCallback(NewActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onAction() {
        new NewFashionLoadTask(activity).execute();
    }

}
