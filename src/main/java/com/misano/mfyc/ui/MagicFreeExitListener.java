/*
 * Cancels the dialog, sets the menu screen's third refresh flag and finishes the free-package
 * activity, so any view this listener is attached to acts as an exit.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.mainui.MENUActivity;
import com.misano.mfyc.widget.LoadingDialog;

class MagicFreeExitListener implements View.OnClickListener {
	
	final MagicFreeActivity activity;
	private final LoadingDialog dialog;
	
	MagicFreeExitListener(MagicFreeActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		MENUActivity.needRefreshThird = true;
		activity.finish();
	}
}
