/*
 * Click handler for the step 02 confirm task's error dialog; it only cancels that dialog, and the
 * owner task reference is not read here.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.widget.LoadingDialog;

class Normal02DialogDismissListener implements View.OnClickListener {
	
	final Normal02ConfirmTask owner;
	private final LoadingDialog dialog;
	
	Normal02DialogDismissListener(Normal02ConfirmTask owner, LoadingDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
