/*
 * Plain per-row view holder with no logic of its own: the owning OrderAdapter is fixed at
 * construction, and the package-private view fields are left for the adapter to fill and read.
 */
package com.misano.mfyc.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an order row's text views, three item thumbnails and the review button.
 */
class ExpressDetailViewHolder {
	final OrderAdapter adapter;
	
	ExpressDetailViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView dateView;
	TextView orderNoView;
	TextView addressView;
	TextView itemName1View;
	TextView itemName2View;
	TextView itemName3View;
	ImageView itemImage1;
	ImageView itemImage2;
	ImageView itemImage3;
	Button reviewButton;
}
