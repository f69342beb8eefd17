/*
 * Caches one grid cell's child views, including the overlay and note used for a stock state, so
 * lookups happen only at inflation.
 */
package com.misano.mfyc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProductGridViewHolder {
	final ProductGridAdapter adapter;
	ImageView thumbnail;
	TextView titleView;
	TextView subtitleView;
	TextView descView;
	TextView priceView;
    View extraView;
    TextView noteView;

    ProductGridViewHolder(ProductGridAdapter adapter) {
        this.adapter = adapter;
    }
}
