/*
 * The wardrobe grid reused for the trash basket, where only the cell button's text and look differ
 * and clicks still go to the given listener.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.ClothesItem;

import java.util.ArrayList;

/**
 * The trash basket's grid: as the wardrobe's, with a button that puts the piece back.
 */
public class TrashGridAdapter extends WardrobeGridAdapter {

	public TrashGridAdapter(Activity activity, ArrayList<ClothesItem> items, AbsListView grid, View progressView,
			View.OnClickListener actionListener, ActionCallback selectCallback) {
		// An action icon of 0 leaves the button's layout background in place, since the parent
		// sets a background only for nonzero icons.
		super(activity, items, progressView, 0, "放回衣橱", actionListener, selectCallback);
	}
}
