/*
 * Undoes the added state on the detail screen after a removal. It lowers collectsDelta and returns
 * it as Data, gives the collect button its add look with false tags, and flags WardrobeFragment to
 * reload.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.mainui.WardrobeFragment;

class WardrobeRemovedCallback extends ActionCallback {

	final DetailActivity activity;

	WardrobeRemovedCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {

		// Starting from 0, one removal returns -1 as Data; an add then a removal returns 0.
		activity.collectsDelta--;
		Intent intent = new Intent();
		intent.putExtra("Data", activity.collectsDelta);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.collectButton.setTextColor(0xFFFFFFFF);
		activity.collectButton.setBackgroundColor(0xFFB78E5A);
		activity.collectButton.setText("收藏至衣橱");
		activity.collectButton.setTag(Boolean.valueOf(false));
		activity.sizeButton.setTag(R.id.tag_wardrobe_status, Boolean.valueOf(false));
		// needRefresh is a static flag, so the fragment sees it however this screen was opened.
		WardrobeFragment.needRefresh = true;
	}
}
