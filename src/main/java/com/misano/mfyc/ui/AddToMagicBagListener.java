/*
 * Runs once the purchase status is known and decides whether DetailActivity's selected colour,
 * image and size may go into the magic bag. It checks paid-only access, stock, duplicates and
 * capacity in that order, and on success switches the match button to its remove state.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.task.PackageStatusCallback;
import com.misano.mfyc.util.ToastUtil;

import java.util.Arrays;

class AddToMagicBagListener implements PackageStatusCallback {

	final DetailActivity activity;

	AddToMagicBagListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseChecked(boolean purchased) {
		CartItem item = new CartItem(activity.id, activity.selectedImage,
				activity.selectedColor, activity.selectedSize);

		if (activity.isFavorite && !purchased) {
			ToastUtil.show(activity, "此商品仅对付费用户开放，快去看看其他美衣");
		} else if (!Arrays.asList(activity.stockSizes.split(",")).contains(activity.selectedSize)) {
			ToastUtil.show(activity, "这件衣服被租走了");
		} else if (activity.cart.containsItem(item)) {
			ToastUtil.show(activity, "已经在魔法包里了");
		} else if (activity.cart.addItem(item)) {
			activity.cart.refreshCart();
			activity.matchLayout.setVisibility(View.GONE);
			activity.matchButton.setText("移出魔法包");
			activity.matchButton.setTextColor(0xFF333333);
			activity.matchButton.setBackgroundColor(0xFFC4C4C4);
			ToastUtil.show(activity, "添加成功");
		} else {
			ToastUtil.show(activity, "魔法包满了，要删除一件才能加进去新的哦");
		}
	}
}
