/*
 * Caches the title and date text views of one DatedListAdapter message row.
 */
package com.misano.mfyc.adapter;

import android.widget.TextView;

class DatedItemHolder {

	TextView titleText;
	TextView dateText;

	final DatedListAdapter owner;

	DatedItemHolder(DatedListAdapter owner) {
		this.owner = owner;
	}
}
