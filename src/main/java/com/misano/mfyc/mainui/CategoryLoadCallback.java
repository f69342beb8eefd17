/*
 * Replaces the home category strip with the comma-separated list returned for the category-order
 * config request.
 */
package com.misano.mfyc.mainui;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.SimpleRef;

import java.util.ArrayList;
import java.util.Arrays;

class CategoryLoadCallback extends ActionCallback
{
	final HomeFeedFragment owner;
	
	CategoryLoadCallback(HomeFeedFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(SimpleRef item)
	{
		try
		{
			// Example: an id of "A,B,C" gives the items A, B and C; any failure, a null item
			// included, is logged and the default list stays.
			owner.categoryAdapter.setItems(new ArrayList<String>(
					Arrays.asList(item.id.split(","))));
		}
		catch(Exception e)
		{
			Logger.logException(e);
		}
	}
}
