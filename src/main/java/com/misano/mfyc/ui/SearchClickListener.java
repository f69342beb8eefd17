/*
 * Opens SearchActivity from NewActivity on click, with no extras and no result expected.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final NewActivity activity;

    SearchClickListener(NewActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
