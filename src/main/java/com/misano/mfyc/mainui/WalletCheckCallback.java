/*
 * Second step of the wallet tap: a purchase leads to a user-center fetch with a loading dialog,
 * whose result RealNameCheckCallback uses to pick the screen, while no purchase opens the plain
 * wallet directly.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;

import com.misano.mfyc.task.PackageStatusCallback;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.ui.MyWalletActivity;

class WalletCheckCallback implements PackageStatusCallback
{
	final HomeFeedFragment owner;
	
	WalletCheckCallback(HomeFeedFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onPurchaseChecked(boolean purchased)
	{
		if (purchased)
		{
			new UserCenterTask(owner.getActivity(), true,
					new RealNameCheckCallback(this)).execute(new String[0]);
		} else
		{
			owner.startActivity(new Intent(owner.getActivity(),
					MyWalletActivity.class));
		}
	}
}
