package com.misano.mfyc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one looping image row, kept in the row view's tag.
 */
class InfiniteImageHolder {

	ImageView image;
	TextView textView;

	final InfiniteImageAdapter owner;

	InfiniteImageHolder(InfiniteImageAdapter owner) {
		this.owner = owner;
	}
}
