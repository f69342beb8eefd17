/*
 * Opens DetailActivity for the clicked piece, passing its fashion id and wardrobe item id, with
 * request code 0 so that the result comes back.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.model.ClothesItem;

/**
 * Opens the clicked piece of my wardrobe (the header's cells hold none).
 */
class WardrobeItemClickListener implements AdapterView.OnItemClickListener {

	final MyYCActivity activity;

	WardrobeItemClickListener(MyYCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The parent is asked rather than the adapter, so positions include header cells. A
		// HeaderGridView header cell yields null and the click is ignored.
		ClothesItem item = (ClothesItem) parent.getItemAtPosition(position);
		if (item != null) {
			activity.startActivityForResult(new Intent(activity, DetailActivity.class).putExtra("id", item.fashion.id)
					.putExtra("wardrobeId", item.itemId), 0);
		}
	}
}
