/*
 * Runs after a piece is returned from the trash basket to the wardrobe: it toasts the piece's
 * name, resets paging, clears the grid, reloads the basket and sets Data -1 as the result.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.ClothesItem;
import com.misano.mfyc.util.ToastUtil;

/**
 * A piece has left the trash basket for the wardrobe: reload the basket, and have my wardrobe
 * reload when this screen closes (Data -1, as MyYCActivity waits for).
 */
class TrashDeleteCallback extends ActionCallback {

	final MyTrashActivity activity;
	final ClothesItem item;

	TrashDeleteCallback(MyTrashActivity activity, ClothesItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onAction() {
		ToastUtil.show(activity, item.fashion.name + " 已放回衣橱");
		// Page goes back to 1 before the reload, so the basket is rebuilt from its first page.
		activity.page = 1;
		activity.adapter.refresh(null);
		new TrashLoadTask(activity).execute();
		// Each restore sets the same result again, and the caller gets the last one set before the
		// screen closes.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("Data", -1));
	}
}
