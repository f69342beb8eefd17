/*
 * Handles the buttons of a MyWalletActivity action dialog. The dialog is always closed first. Then
 * either the wallet screen is replaced by AddressJustCityActivity or the pay-way dialog is opened.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.LoadingDialog;

class WalletActionClickListener implements View.OnClickListener {

    final MyWalletActivity activity;
    private final LoadingDialog dialog;

    WalletActionClickListener(MyWalletActivity aActivity, LoadingDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void onClick(View aView) {
        // Cancelled before the switch, so even an unknown view id closes the dialog.
        dialog.cancel();
        switch (aView.getId()) {
            case R.id.pay_action_bt_finish:
                // Finishing before starting the address screen means going back from it does not
                // return to the wallet.
                activity.finish();
                activity.startActivity(new Intent(activity, AddressJustCityActivity.class));
                break;
            case R.id.pay_action_bt_pay:
                activity.showPayWayDialog();
                break;
            default:
                break;
        }
    }
}
