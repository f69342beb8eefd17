/*
 * Opens SearchActivity from MoreActivity on any click. It passes no extras and asks for no result
 * back.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;

class MoreSearchClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreSearchClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
