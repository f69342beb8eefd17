/*
 * Caches one coupon row's child views so CouponAdapter looks them up only when the row is first
 * inflated.
 */
package com.misano.mfyc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {
	final CouponAdapter adapter;
	TextView currencyView;
    TextView priceView;
    ImageView statusIcon;
    TextView nameView;
    TextView validityView;
    LinearLayout container;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
