/*
 * Maps the tapped row of the share-choice dialog to a platform: rows 0 and 1 call shareToWeChat
 * with that index, row 2 Weibo, and rows 3 and 4 shareToQQ with true and false.
 */
package com.misano.mfyc.ui;

import android.content.DialogInterface;

class ShareDialogClickListener implements DialogInterface.OnClickListener {

	final ShareToActivity activity;

	ShareDialogClickListener(ShareToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Set for every index, even one no case handles. Dialog.cancel delivers its cancel
		// callback through a posted message after this method returns, so
		// ShareDialogCancelListener sees true and does not finish the activity.
		activity.pendingShare = true;

		switch (which) {
		case 0:
			activity.shareToWeChat(0);
			break;
		case 1:
			activity.shareToWeChat(1);
			break;
		case 2:
			activity.shareToWeibo();
			break;
		case 3:
			activity.shareToQQ(true);
			break;
		case 4:
			activity.shareToQQ(false);
			break;
		}
	}

}
