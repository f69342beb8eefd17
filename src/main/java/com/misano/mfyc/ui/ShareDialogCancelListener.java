/*
 * When the share-choice dialog is cancelled before a platform is chosen, pendingShare is still
 * false and the share screen is finished.
 */
package com.misano.mfyc.ui;

import android.content.DialogInterface;

class ShareDialogCancelListener implements DialogInterface.OnCancelListener {

	final ShareToActivity activity;

	ShareDialogCancelListener(ShareToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (!activity.pendingShare)
			activity.finish();
	}

}
