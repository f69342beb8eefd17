/*
 * Receives an Address chosen elsewhere and copies it into the step 05 activity. Name and phone are
 * copied as given, and province, city, area and street are joined with single spaces into one
 * address string. The same values are shown in their views, and the address button is hidden.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.Address;

class Guide05InfoCallback extends ActionCallback {

	final MFB_Guide05Activity activity;
	
	Guide05InfoCallback(MFB_Guide05Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Address address) {
		activity.receiverName = address.linkman;
		activity.receiverPhone = address.tel;
		activity.receiverAddress = address.province + " " + address.city + " " + address.area + " " + address.address;
		activity.nameView.setText(activity.receiverName);
		activity.phoneView.setText(activity.receiverPhone);
		activity.addressView.setText(activity.receiverAddress);
		activity.addressButton.setVisibility(View.GONE);
	}
}
