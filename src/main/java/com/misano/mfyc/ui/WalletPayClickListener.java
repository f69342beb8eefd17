/*
 * Maps the pay-way dialog's choice to MyWalletActivity.startPayment. View id planRadio2 starts
 * "alipay", planRadio3 starts "tenpay", and any other id only closes the dialog.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.LoadingDialog;

class WalletPayClickListener implements View.OnClickListener {

    final MyWalletActivity activity;
    private final LoadingDialog dialog;

    WalletPayClickListener(MyWalletActivity aActivity, LoadingDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void onClick(View aView) {
        // Closed for every id, before any payment flow starts.
        dialog.cancel();
        switch (aView.getId()) {
            case R.id.planRadio2:
                activity.startPayment("alipay");
                break;
            case R.id.planRadio3:
                activity.startPayment("tenpay");
                break;
            default:
                break;
        }
    }
}
