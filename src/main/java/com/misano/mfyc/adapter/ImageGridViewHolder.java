/*
 * Caches a row's image view so recycled ImageGridAdapter rows skip the lookup.
 */
package com.misano.mfyc.adapter;

import android.widget.ImageView;

class ImageGridViewHolder {
	final ImageGridAdapter adapter;

	ImageGridViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView image;
}
