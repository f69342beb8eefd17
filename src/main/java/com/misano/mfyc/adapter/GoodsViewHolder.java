/*
 * Caches the child views of one goods_select_item row; GoodsSelectAdapter looks them up once and
 * reuses them through the row's tag.
 */
package com.misano.mfyc.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	final GoodsSelectAdapter adapter;

	GoodsViewHolder(GoodsSelectAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView thumbnail;
	TextView titleView;
	TextView sizeView;
	CheckBox deliveryCheckBox;
	TextView noteView;
	View divider;
	CheckBox selectCheckBox;
}
