/*
 * Handles both buttons of the error dialog built by MagicBagConfirmTask. Any click dismisses the
 * dialog, and only the confirm button with error code "90008" also closes the MFBStartActivity
 * that the task belongs to.
 */
package com.misano.mfyc.ui;

import android.view.View;
import com.misano.mfyc.R;
import com.misano.mfyc.widget.LoadingDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
    final MagicBagConfirmTask task;
    private final LoadingDialog dialog;
    private final String errorCode;

    ConfirmDialogClickListener(MagicBagConfirmTask magicBagConfirmTask, LoadingDialog loadingDialog, String code) {
        task = magicBagConfirmTask;
        dialog = loadingDialog;
        errorCode = code;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        switch (v.getId()) {
            case R.id.button_confirm:
                // The constant is compared first, so a null code simply falls through to the
                // break.
                if ("90008".equals(errorCode)) {
                    task.activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
