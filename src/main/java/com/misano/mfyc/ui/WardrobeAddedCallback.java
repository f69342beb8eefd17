/*
 * After a piece is added to the wardrobe, this raises the detail screen's collect delta and
 * returns it as Data. It also gives the collect button its remove look and true tags, keeps the
 * wardrobe id the server sent as the message, and flags WardrobeFragment to reload.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.mainui.WardrobeFragment;

class WardrobeAddedCallback extends ActionCallback {
	
	final DetailActivity activity;

	WardrobeAddedCallback(DetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMessage(String message) {

		// collectsDelta counts adds minus removes on this screen. For example add, remove, add
		// gives 1, which is what the caller receives.
		activity.collectsDelta++;
		Intent intent = new Intent();
		intent.putExtra("Data", activity.collectsDelta);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.collectButton.setTextColor(0xFF333333);
		activity.collectButton.setBackgroundColor(0xFFC4C4C4);
		activity.collectButton.setText("从衣橱移除");
		// The true tags mark the piece as in the wardrobe; WardrobeRemovedCallback sets them back
		// to false.
		activity.collectButton.setTag(Boolean.valueOf(true));
		activity.sizeButton.setTag(R.id.tag_wardrobe_status, Boolean.valueOf(true));
		activity.wardrobeId = message;
		WardrobeFragment.needRefresh = true;
	}
}
