/*
 * Caches the check box and title view of one CheckableItemListAdapter row, so a recycled row skips
 * its findViewById lookups.
 */
package com.misano.mfyc.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CheckableItemHolder {

	CheckBox checkBox;
	TextView textView;

	final CheckableItemListAdapter owner;

	CheckableItemHolder(CheckableItemListAdapter owner) {
		this.owner = owner;
	}
}
