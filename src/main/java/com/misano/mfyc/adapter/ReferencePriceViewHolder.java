/*
 * Caches the child views of one goods_grid_item row so ReferencePriceAdapter reuses them through
 * the tag; stockFlagView is the view with id divider.
 */
package com.misano.mfyc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ReferencePriceViewHolder {
	final ReferencePriceAdapter adapter;
	
	ReferencePriceViewHolder(ReferencePriceAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;
	TextView titleView;
	TextView sizeView;
	TextView collectsView;
	TextView priceView;
	View stockFlagView;
	TextView noteView;
}
