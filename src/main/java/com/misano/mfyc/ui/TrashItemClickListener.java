/*
 * Routes a click on the trash grid by mode: in select mode it toggles the cell, and otherwise it
 * opens DetailActivity for the piece with request code 0.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.model.ClothesItem;

/**
 * In select mode a click ticks the piece; otherwise it opens it.
 */
class TrashItemClickListener implements AdapterView.OnItemClickListener {

	final MyTrashActivity activity;

	TrashItemClickListener(MyTrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.adapter.isSelectMode()) {
			activity.adapter.toggle(position);
		} else {
			// The item comes straight from the adapter, with no null check and no wardrobeId
			// extra. Grid positions must therefore map one to one onto adapter items.
			ClothesItem item = (ClothesItem) activity.adapter.getItem(position);
			activity.startActivityForResult(new Intent(activity, DetailActivity.class).putExtra("id", item.fashion.id), 0);
		}
	}
}
