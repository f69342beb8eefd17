/*
 * Opens the category screen for a tapped strip item, passing the adapter's entry at that position
 * as the "Category" extra.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.ui.FenLeiActivity;

class CategoryClickListener implements AdapterView.OnItemClickListener
{
	final HomeFeedFragment owner;

	CategoryClickListener(HomeFeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		// The cast assumes the adapter holds Strings, which is what initCategories and
		// CategoryLoadCallback put into it.
		owner.startActivity(new Intent(
				owner.getActivity(), FenLeiActivity.class).putExtra(
				"Category", (String) owner.categoryAdapter.getItem(position)));
	}
}
