/*
 * Click handler for dialogs of the normal step 01 screen that only cancels its dialog; the
 * activity reference is kept but not read here.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.widget.LoadingDialog;

class Normal01DialogDismissListener implements View.OnClickListener {
	
	final MFB_Normal01Activity activity;
	private final LoadingDialog dialog;
	
	Normal01DialogDismissListener(MFB_Normal01Activity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
