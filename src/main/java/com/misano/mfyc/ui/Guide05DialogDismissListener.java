/*
 * Click handler for the guide confirm task's error dialog: any view it is attached to simply
 * cancels that dialog, and the owner reference is kept but not read here.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.widget.LoadingDialog;

class Guide05DialogDismissListener implements View.OnClickListener {
	
	final Guide05ConfirmTask owner;
	private final LoadingDialog dialog;
	
	Guide05DialogDismissListener(Guide05ConfirmTask owner, LoadingDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
