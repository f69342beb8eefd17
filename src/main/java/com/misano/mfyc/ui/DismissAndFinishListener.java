/*
 * Click handler that cancels the given dialog and then finishes the activity of the owning
 * LoadFashionDetailTask.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.widget.LoadingDialog;

class DismissAndFinishListener implements View.OnClickListener {
	
	private final LoadingDialog dialog;
	
	final LoadFashionDetailTask owner;

	DismissAndFinishListener(LoadFashionDetailTask owner, LoadingDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		owner.activity.finish();
	}
}
