/*
 * Shows the return reminder dialog when the loaded user has at most one remaining day and an order
 * in the "已签收" state; null data does nothing.
 */
package com.misano.mfyc.mainui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.NumberUtils;
import com.misano.mfyc.widget.ReturnReminderDialog;

class ReceiptCheckCallback implements UserCenterCallback
{
	final HomeFeedFragment owner;
	
	ReceiptCheckCallback(HomeFeedFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onUserCenterLoaded(User data)
	{
		if (data != null)
		{
			if (NumberUtils.safeParseInt(data.surplusDays) <= 1
					&& "已签收".equals(data.state))
			{
				new ReturnReminderDialog(owner.getActivity()).show();
			}
		}
	}
}
