/*
 * Holds the date and year text views and the eight image views of one inflated album row, so
 * recycled rows skip findViewById.
 */
package com.misano.mfyc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class MirrorViewHolder {
	TextView dateView,yearView;
	ArrayList<ImageView> imageViews;
	final MirrorShowAdapter adapter;
	
	MirrorViewHolder(MirrorShowAdapter adapter) {
		this.adapter = adapter;
		imageViews = new ArrayList<ImageView>();
	}
}
