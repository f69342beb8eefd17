/*
 * Closes the given LoadingDialog on click and does nothing more.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.widget.LoadingDialog;

class WalletCancelClickListener implements View.OnClickListener {

    final MyWalletActivity activity;
    private final LoadingDialog dialog;

    WalletCancelClickListener(MyWalletActivity aActivity, LoadingDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void onClick(View aView) {
        // Closing is the only effect, whichever view was clicked.
        dialog.cancel();
    }

}
