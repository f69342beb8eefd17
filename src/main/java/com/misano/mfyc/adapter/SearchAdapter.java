/*
 * A hot-search word list with one simple text row for each comma-split word.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The hot-search words of the search screen: the "mostsearch" config value, words split at commas.
 */
public class SearchAdapter extends ArrayAdapter<String> {

	public SearchAdapter(Context context, String words) {
		// split keeps inner empty pieces but drops trailing ones, so "a,,b," gives three rows, the
		// middle one blank.
		super(context, android.R.layout.simple_list_item_1, words.split(","));
	}

}
