/*
 * Manages a three-slot bag of cart items and a button that shows how many slots are filled and
 * starts the ordering flow. The slots are static, so every instance, in any activity, reads and
 * changes the same three items; only the activity, the button and the dialog belong to one
 * instance. Items fill the first empty slot, a second item with the same id and sku number is
 * refused, and locked items survive clearUnlocked. A click checks purchase status in the
 * background and opens one of two screens, while refreshCart redraws the counter and closes any
 * dialog left open.
 */
package com.misano.mfyc.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.model.KeyValueResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.task.MagicPackageCheckTask;
import com.misano.mfyc.task.PackageStatusCallback;
import com.misano.mfyc.ui.MFB_Guide01Activity;
import com.misano.mfyc.ui.MFB_Normal01Activity;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

public class MagicSlotManager implements View.OnClickListener {

	/**
	 * Caps getSlotCount and addItem and is the denominator shown on the button.
	 */
	private static final int MAX_SLOT = 3;
	
	private Activity activity;
	
	private Button button;
	
	private LoadingDialog dialog;
	
	/**
	 * Slot order is fixed as first, second, third; getItems and serializeItems follow it, not the
	 * order in which items were added.
	 */
	private static CartItem firstItem;
	private static CartItem secondItem;
	private static CartItem thirdItem;
	
	public MagicSlotManager(Activity activity, Button button) {

		this.activity = activity;
		this.button = button;
		if (this.button != null) {
			this.button.setOnClickListener(this);
		}
	}

	public void refreshCart() {
		
		Logger.logMessage("\u5237\u65b0\u8d2d\u7269\u8f66\uff0c\u987a\u4fbf\u5173\u95ed\u5bf9\u8bdd\u6846");
		
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}

		if (button != null) {
			// Example: with two items the text is "2/3" and only the first character, the count,
			// turns red; a full bag colors all three characters and switches to the full icon.
			SpannableStringBuilder style = new SpannableStringBuilder(getSlotCount() + "/" + MAX_SLOT);
			if (getSlotCount() < MAX_SLOT) {
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.imp_0_3, 0, 0);
			} else {
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.imp_3_3, 0, 0);
			}
			button.setText(style);
		}
	}

	@Override
	public void onClick(View v) {

		// The dialog is kept in the field so refreshCart can also close it.
		dialog = new LoadingDialog(activity);
		dialog.show();
		// A bought plan or the free trial orders the bag as a returning user; otherwise the first-time guide.
		new MagicPackageCheckTask(activity, new PackageStatusCallback() {
			@Override
			public void onPurchaseChecked(boolean bought) {
				dialog.cancel();
				activity.startActivity(new Intent(activity, bought ? MFB_Normal01Activity.class : MFB_Guide01Activity.class));
			}
		}) {
			@Override
			protected KeyValueResult requestPackageStatus(String... params) {
				// Only a successful parent result whose key is not Y, for a user with a stored
				// number, triggers the second request, whose result string then replaces the key.
				KeyValueResult result = super.requestPackageStatus(params);
				AppPreferences prefs = AppPreferences.getInstance(activity);
				if (result != null && result.isSuccess() && !"Y".equals(result.key) && prefs.hasTempNo()) {
					// as MagicFreeCheckTask asks: whether the user holds the trial bag
					BaseResponse trial = ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(
							"http://203.0.113.10:8080/mfyc/magicBag/isApplyMiniMagicPakage.do",
							RequestBuilder.userIdBodyX(prefs.getTempNo())));
					// A null trial reply makes the whole check return null instead of the parent
					// result.
					if (trial == null) {
						return null;
					}
					result.key = trial.result;
				}
				return result;
			}
		}.execute(new String[0]);
	}

	/**
	 * 获取魔法包已占用的格子数
	 */
	public int getSlotCount() {

        int count = 0;
        if (firstItem != null) {
            count++;
        }
        if (secondItem != null) {
            count++;
        }
        if (thirdItem != null) {
            count++;
        }
        return count;
    }

	public boolean containsItem(String itemId, String skuNo) {
		if (itemId == null) {
			return false;
		}

		// A match needs both the item id and the sku number, so one item in two skus can fill two
		// slots.
		return (firstItem != null && itemId.equals(firstItem.id) && skuNo.equals(firstItem.skuNo)) ||
            	(secondItem != null && itemId.equals(secondItem.id) && skuNo.equals(secondItem.skuNo)) ||
            	(thirdItem != null && itemId.equals(thirdItem.id) && skuNo.equals(thirdItem.skuNo));
	}

	public boolean containsItem(CartItem item) {
		
		// A null item is never contained.
		return item != null ? containsItem(item.id, item.skuNo) : false;
	}

	public int getAvailableCount() {

        int count = 0;
        // Locked items are left out, so this can be lower than getSlotCount.
        if (firstItem != null && !firstItem.locked) {
            count++;
        }
        if (secondItem != null && !secondItem.locked) {
            count++;
        }
        if (thirdItem != null && !thirdItem.locked) {
            count++;
        }
        return count;
    }
	
	/**
	 * 清空未锁定的格子
	 */
	public void clearUnlocked() {
		
		if (firstItem != null && !firstItem.locked) {
			firstItem = null;
		}
		if (secondItem != null && !secondItem.locked) {
			secondItem = null;
		}
		if (thirdItem != null && !thirdItem.locked) {
			thirdItem = null;
		}
	}

	public boolean addItem(CartItem item) {

		// Returns false for null, a full bag or a duplicate; otherwise the item takes the first
		// empty slot, so after the first slot is removed a new item lands ahead of the others.
		if (item != null && getSlotCount() < MAX_SLOT && !containsItem(item)) {
			
			if (firstItem == null) {
				firstItem = item;
				return true;
			} else if (secondItem == null) {
				secondItem = item;
				return true;
			} else if (thirdItem == null) {
				thirdItem = item;
				return true;
			}
		}

		return false;
	}

	public boolean removeItem(String itemId, String skuNo) {

		if (itemId == null) {
			return false;
		}

		// Only the first matching slot is cleared; the others keep their places, and addItem fills
		// the gap next.
		if (firstItem != null && itemId.equals(firstItem.id) && skuNo.equals(firstItem.skuNo)) {
			firstItem = null;
			return true;
		} else if (secondItem != null && itemId.equals(secondItem.id) && skuNo.equals(secondItem.skuNo)) {
			secondItem = null;
			return true;
		} else if (thirdItem != null && itemId.equals(thirdItem.id) && skuNo.equals(thirdItem.skuNo)) {
			thirdItem = null;
			return true;
		}

		return false;
	}

	/**
	 * Unlike clearUnlocked, this also drops locked items, and it always returns true.
	 */
	public boolean clearAll() {
		
		firstItem = null;
		secondItem = null;
		thirdItem = null;

		return true;
	}

	/**
	 * 返回已占用的格子
	 */
	public ArrayList<CartItem> getItems() {
		
		// A new list is built on each call, so adding to or removing from it leaves the slots
		// unchanged.
		ArrayList items = new ArrayList();

		if (firstItem != null) {
			items.add(firstItem);
		}
		if (secondItem != null) {
			items.add(secondItem);
		}
		if (thirdItem != null) {
			items.add(thirdItem);
		}
		
		return items;
	}
	
	public String serializeItems() {
		
		String magicBahStr = "";
		// Example: ids 11, 12 and 13, each with spec S and sku 1, give "11:S:1,12:S:1,13:S:1"; if
		// any slot is empty, a toast is shown and the empty string is returned.
		if (firstItem != null && secondItem != null && thirdItem != null) {
			magicBahStr = firstItem.id + ":" + firstItem.spec + ":" + firstItem.skuNo + "," +
                    	secondItem.id + ":" + secondItem.spec + ":" + secondItem.skuNo + "," +
                    	thirdItem.id + ":" + thirdItem.spec + ":" + thirdItem.skuNo;
		} else {
			ToastUtil.show(activity, "\u5fc5\u987b\u9009\u8d2d\u4e09\u4ef6\u670d\u88c5\u624d\u80fd\u542f\u52a8\u9b54\u6cd5\u5305");
		}
		
		return magicBahStr;
	}
	
}
