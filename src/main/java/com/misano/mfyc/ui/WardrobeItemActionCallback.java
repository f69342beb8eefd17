/*
 * Toasts the piece's name after it has moved to the trash basket, then resets the wardrobe to page
 * 1, clears the grid and starts a fresh WardrobeLoadTask.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.ClothesItem;
import com.misano.mfyc.util.ToastUtil;

/**
 * A piece has gone into the trash basket: reload the wardrobe.
 */
class WardrobeItemActionCallback extends ActionCallback {

	final MyYCActivity activity;
	final ClothesItem item;

	WardrobeItemActionCallback(MyYCActivity activity, ClothesItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onAction() {
		ToastUtil.show(activity, item.fashion.name + " 已移入衣篓");
		activity.page = 1;
		activity.adapter.refresh(null);
		new WardrobeLoadTask(activity).execute();
	}
}
