/*
 * Caches a product row's child views for ProductAdapter so findViewById runs only when the row is
 * inflated.
 */
package com.misano.mfyc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	final ProductAdapter adapter;
	ImageView thumbnail;
    TextView titleView;
    TextView remarkView;
    TextView priceView;
    View tagView;

    ProductViewHolder(ProductAdapter adapter) {
        this.adapter = adapter;
    }
}
