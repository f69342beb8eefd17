/*
 * Caches the image, title and subtitle views of one ImageInfoListAdapter row.
 */
package com.misano.mfyc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageInfoHolder {

	ImageView image;
	TextView titleText;
	TextView subtitleText;

	final ImageInfoListAdapter owner;

	ImageInfoHolder(ImageInfoListAdapter owner) {
		this.owner = owner;
	}
}
