/*
 * Handles taps on a free-package dialog. It always cancels the dialog first, then uses the tapped
 * view's id to either ask the activity for its not-served dialog or start a new
 * MagicFreeApplyTask. Any other id only closes the dialog.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.widget.LoadingDialog;

class MagicFreeDialogClickListener implements View.OnClickListener {
	
	final MagicFreeActivity activity;
	private final LoadingDialog dialog;
	
	MagicFreeDialogClickListener(MagicFreeActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		switch (v.getId()) {
			case 2131361797:
				activity.showNotServedDialog();
				break;
			case 2131361801:
				new MagicFreeApplyTask(activity).execute();
				break;
			default:
				break;
		}
	}
}
