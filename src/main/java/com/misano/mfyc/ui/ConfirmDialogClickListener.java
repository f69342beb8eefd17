package com.misano.mfyc.ui;

import android.view.View;
import com.misano.mfyc.R;
import com.misano.mfyc.widget.LoadingDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
    final MagicBagConfirmTask activity;
    private final LoadingDialog dialog;
    private final String errorCode;

    ConfirmDialogClickListener(MagicBagConfirmTask magicBagConfirmTask, LoadingDialog loadingDialog, String s) {
        activity = magicBagConfirmTask;
        dialog = loadingDialog;
        errorCode = s;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        switch (v.getId()) {
            case R.id.button_confirm:
                if ("90008".equals(errorCode)) {
                    activity.activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
