/*
 * Caches the three image slots, the two texts and the action button of one OptionListAdapter row.
 */
package com.misano.mfyc.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {

	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	TextView titleText;
	TextView optionsText;
	Button actionButton;

	final OptionListAdapter owner;

	OptionViewHolder(OptionListAdapter owner) {
		this.owner = owner;
	}
}
