/*
 * Chooses the wallet screen after a purchase check: the real wallet when the user still has
 * remaining days and a remaining count, the plain wallet otherwise, including when no user data
 * came back.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.ui.MyWalletActivity;
import com.misano.mfyc.ui.MyWalletRealActivity;

class RealNameCheckCallback implements UserCenterCallback
{
	final WalletCheckCallback parent;

	RealNameCheckCallback(WalletCheckCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onUserCenterLoaded(User data)
	{
		// Values are compared as strings, so only an exact "0" counts as used up.
		if (data != null && !"0".equals(data.surplusDays)
				&& !"0".equals(data.surplusCount))
		{// 还有剩余时间和套数
			parent.owner.startActivity(new Intent(parent.owner.getActivity(),
					MyWalletRealActivity.class));
		} else
		{// 否则跳到钱包界面
			parent.owner.startActivity(new Intent(parent.owner.getActivity(),
					MyWalletActivity.class));
		}
	}
}
