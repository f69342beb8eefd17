/*
 * Copies a chosen Address into the step 02 activity's receiver fields, joining province, city,
 * area and street with single spaces. It then shows the name, phone and address in their views and
 * does not change the address button's visibility.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.Address;

class Normal02InfoCallback extends ActionCallback {

	final MFB_Normal02Activity activity;

	Normal02InfoCallback(MFB_Normal02Activity activity) {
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
	}

}
