package com.misano.mfyc.mainui;

import com.misano.mfyc.widget.RefreshListener;

class RefreshCallback implements RefreshListener {

	final MagicBagFragment owner;

	RefreshCallback(MagicBagFragment magicbagfragment1) {
		owner = magicbagfragment1;
	}

	@Override
	public void onRefresh() {
		new MagicRecordsTask(owner, false).execute(new String[0]);
	}

}
