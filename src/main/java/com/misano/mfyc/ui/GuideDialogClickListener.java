/*
 * Dismisses the given LoadingDialog on any click, whichever view fired it, and leaves
 * MFB_Guide03Activity as it is.
 */
package com.misano.mfyc.ui;

import android.view.View;
import com.misano.mfyc.widget.LoadingDialog;

class GuideDialogClickListener implements View.OnClickListener {
    final MFB_Guide03Activity activity;
    private final LoadingDialog dialog;

    GuideDialogClickListener(MFB_Guide03Activity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        dialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
