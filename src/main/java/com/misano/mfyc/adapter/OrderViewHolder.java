/*
 * Caches every view of one OrderListAdapter row, found once when the row is inflated. Each
 * rowLayout wraps the rowText with the same number, and the two are shown or hidden together.
 */
package com.misano.mfyc.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {

	TextView orderNumberText;
	TextView statusText;
	TextView startDateText;
	TextView subtitleText;
	TextView quantityText;
	TextView priceText;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	Button actionButton;
	Button secondButton;
	 
	CheckBox checkBox;
	/**
	 * Also stored as checkBox's tag for the checked-change listener.
	 */
	LinearLayout checkBoxContainer;
	LinearLayout rowLayout1;
	LinearLayout rowLayout2;
	LinearLayout rowLayout3;
	LinearLayout rowLayout4;
	LinearLayout rowLayout5;
	LinearLayout rowLayout6;
	TextView rowText1;
	TextView rowText2;
	TextView rowText3;
	TextView rowText4;
	TextView rowText5;
	TextView rowText6;

	final OrderListAdapter owner;

	OrderViewHolder(OrderListAdapter owner) {
		this.owner = owner;
	}
}
