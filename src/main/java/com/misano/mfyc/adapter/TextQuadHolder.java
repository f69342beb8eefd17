/*
 * Holds the four text views of one PointsRecordAdapter row, together with the adapter that created
 * it.
 */
package com.misano.mfyc.adapter;

import android.widget.TextView;

class TextQuadHolder {

	TextView nameText;
	TextView pointsText;
	TextView dateText;
	TextView typeText;

	final PointsRecordAdapter owner;

	TextQuadHolder(PointsRecordAdapter owner) {
		this.owner = owner;
	}
}
