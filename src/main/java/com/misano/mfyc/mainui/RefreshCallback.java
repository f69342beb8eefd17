/*
 * Pull-to-refresh listener that reloads the MagicBagFragment's records without showing the loading
 * dialog.
 */
package com.misano.mfyc.mainui;

import com.misano.mfyc.widget.RefreshListener;

class RefreshCallback implements RefreshListener {

	final MagicBagFragment owner;

	RefreshCallback(MagicBagFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRefresh() {
		new MagicRecordsTask(owner, false).execute(new String[0]);
	}

}
