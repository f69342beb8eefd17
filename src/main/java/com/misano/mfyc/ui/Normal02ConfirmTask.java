/*
 * Confirms the normal step 02 order: it posts the receiver fields, the date label text and the
 * serialized cart, then acts on the reply. Code 300001 updates matching cart items and returns to
 * step 01, and other failures show a message dialog. Success toasts that the magic package
 * started, clears the cart, flags the bag and wardrobe screens, and finishes without opening
 * another screen.
 */
package com.misano.mfyc.ui;

import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.mainui.WardrobeFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class Normal02ConfirmTask extends AsyncTask<String, Void, BaseResponse> {

	final MFB_Normal02Activity activity;
	private LoadingDialog loadingDialog;

	public Normal02ConfirmTask(MFB_Normal02Activity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser
				.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBagV2/confirmPost3.do", 
						RequestBuilder.postFashions(activity.prefs.getTempNo(), activity.receiverAddress, 
								activity.receiverName, activity.receiverPhone, activity.dateButton.getText().toString(), 
								activity.cart.serializeItems())));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			if ("300001".equals(result.code)) {
				// The wardrobe refresh flag is set before parsing, so it stays set even when the
				// result is not a JSON array and the catch only logs.
				WardrobeFragment.needRefresh = true;
				// the result lists the fashions to flag as unavailable in the cart
				try {
					JSONArray jsonArray = new JSONArray(result.result);
					ArrayList<CartItem> data = activity.cart.getItems();
					// Each entry changes only cart items whose id and skuNo match its fashionId
					// and fashionSize; an entry of "12" and "M" leaves an item with id "12" and
					// skuNo "L" untouched.
					for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.optJSONObject(i);
						String id = jsonObj.optString("fashionId");
						String size = jsonObj.optString("fashionSize");
						for (CartItem cartItem : data) {
							if (id.equals(cartItem.id) && size.equals(cartItem.skuNo)) {
								cartItem.locked = false;
							}
						}
					}
					Intent intent = new Intent(activity, MFB_Normal01Activity.class);
					activity.startActivity(intent);
					activity.finish();
					WardrobeFragment.needRefresh = true;
				} catch (Exception e) {
					Logger.logException(e);
				}
			} else {
				showErrorDialog(result.code, result.message);
			}
		} else {
			ToastUtil.show(activity, "魔法包启动成功");
			MagicBagFragment.needRefresh = true;
			// clearAll empties the cart in one call before the wardrobe is flagged and the
			// activity finishes.
			activity.cart.clearAll();
			WardrobeFragment.needRefresh = true;
			activity.finish();
		}
	}

	/**
	 * The code parameter is not read here. The dialog's second text view and close icon share one
	 * listener, which only cancels it.
	 */
	private void showErrorDialog(String code, String message) {
		LoadingDialog dialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_message);
		dialog.show();
		dialog.setViewText(R.id.dialog_text1, message);
		dialog.setViewsOnClickListener(new int[] { R.id.dialog_text2, R.id.dialog_image_close }, new Normal02DialogDismissListener(this, dialog));
	}
}
