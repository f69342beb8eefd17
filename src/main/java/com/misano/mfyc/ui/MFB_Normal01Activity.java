/*
 * First step of the normal magic-bag flow: it shows up to three items from MagicSlotManager, each
 * with a delete button, and leads on to MFB_Normal02Activity. onCreate first removes unlocked
 * items when the count check reports any and explains this in a dialog. It then fills the
 * thumbnails from the remaining items and starts Normal01ServiceConditionTask. Each thumbnail's
 * tag holds its CartItem, which the tap and delete handlers read back; a null tag marks an empty
 * slot.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.SwipeBackActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.common.SessionManager;
import com.misano.mfyc.mainui.WardrobeFragment;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

public class MFB_Normal01Activity extends SwipeBackActivity {
	TextView infoView;
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private Button firstDeleteButton;
	private Button secondDeleteButton;
	private Button thirdDeleteButton;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions = DisplayOptions
			.createSquareOptions(R.drawable.category_default_pic);

	private MagicSlotManager cart;
	/**
	 * Starts true and nothing in this class clears it, so the start button proceeds unless other
	 * code in the package sets it to false first.
	 */
	boolean canStart = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mfb_normal01);

		firstImage = (ImageView) findViewById(R.id.img_1);
		secondImage = (ImageView) findViewById(R.id.img_2);
		thirdImage = (ImageView) findViewById(R.id.img_3);
		
		firstDeleteButton = (Button) findViewById(R.id.btn_delete1);
		secondDeleteButton = (Button) findViewById(R.id.btn_delete2);
		thirdDeleteButton = (Button) findViewById(R.id.btn_delete3);

		infoView = (TextView) findViewById(R.id.tv_dlinfo);

		cart = new MagicSlotManager(this, null);
		// The returned count is shown as the number of removed items; for example, 2 gives a
		// message naming two items. At 0, nothing is cleared and no dialog appears.
		int unavailable = cart.getAvailableCount();
		if (unavailable > 0) {
			cart.clearUnlocked();
			
			LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialogLess, R.layout.loadingdialog_info);
			dialog.show();
			dialog.setViewText(R.id.tv_info, "不好意思，其中" + unavailable + "件商品库存不足已被自动删除。您可以在衣橱内查看商品状态");
			dialog.setViewsOnClickListener(new int[]{R.id.btn_dlok}, new Normal01DialogDismissListener(this, dialog));
		}

		// Read after clearUnlocked, so the thumbnails show only the items left after that removal.
		ArrayList<CartItem> list = cart.getItems();
		if (list != null) {
			if (list.size() > 0) {
				CartItem item1 = list.get(0);
				imageLoader.displayImage(item1.imageUrl,
						firstImage,
						imageOptions);
				// The whole CartItem is stored, since deleting needs both its id and its skuNo.
				firstImage.setTag(item1);

				firstDeleteButton.setVisibility(View.VISIBLE);
			}
			if (list.size() > 1) {
				CartItem item2 = list.get(1);
				imageLoader.displayImage(item2.imageUrl,
						secondImage,
						imageOptions);
				secondImage.setTag(item2);
				
				secondDeleteButton.setVisibility(View.VISIBLE);
			}
			if (list.size() > 2) {
				CartItem item3 = list.get(2);
				imageLoader.displayImage(item3.imageUrl,
						thirdImage,
						imageOptions);
				thirdImage.setTag(item3);
				
				thirdDeleteButton.setVisibility(View.VISIBLE);
			}
		}

		new Normal01ServiceConditionTask(this).execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_1: {
			CartItem tag = (CartItem) firstImage.getTag();
			
			SessionManager.getInstance().reset();
			finish();

			if (tag != null) {
				startActivity(new Intent(this, DetailActivity.class).putExtra(
						"id", tag.id));
			}
		}
			break;
		case R.id.btn_delete1: {
			CartItem tag = (CartItem) firstImage.getTag();
			if (tag != null) {
				// The slot is cleared only when the manager reports a removal; on false the
				// thumbnail, tag and button stay as they are. Slots are not shifted, so deleting
				// the first item leaves the second and third in place.
				if (cart.removeItem(tag.id, tag.skuNo)) {
					firstImage.setImageResource(R.drawable.category_default_pic);
					// Clearing the tag makes later taps on this slot open nothing and turns a
					// second delete tap into a no-op.
					firstImage.setTag(null);
					WardrobeFragment.needRefresh = true;
					firstDeleteButton.setVisibility(View.GONE);
				}
			}
		}
			break;
		case R.id.img_2: {
			CartItem tag = (CartItem) secondImage.getTag();
			
			SessionManager.getInstance().reset();
			finish();

			if (tag != null) {
				startActivity(new Intent(this, DetailActivity.class).putExtra(
						"id", tag.id));
			}
		}
			break;
		case R.id.btn_delete2: {
			CartItem tag = (CartItem) secondImage.getTag();
			if (tag != null) {
				if (cart.removeItem(tag.id, tag.skuNo)) {
					secondImage.setImageResource(R.drawable.category_default_pic);
					secondImage.setTag(null);
					WardrobeFragment.needRefresh = true;
					secondDeleteButton.setVisibility(View.GONE);
				}
			}
		}
			break;
		case R.id.img_3: {
			CartItem tag = (CartItem) thirdImage.getTag();

			SessionManager.getInstance().reset();
			finish();

			if (tag != null) {
				startActivity(new Intent(this, DetailActivity.class).putExtra(
						"id", tag.id));
			}
		}
			break;
		case R.id.btn_delete3: {
			CartItem tag = (CartItem) thirdImage.getTag();
			if (tag != null) {
				if (cart.removeItem(tag.id, tag.skuNo)) {
					thirdImage.setImageResource(R.drawable.category_default_pic);
					thirdImage.setTag(null);
					WardrobeFragment.needRefresh = true;
					thirdDeleteButton.setVisibility(View.GONE);
				}
			}
		}
			break;
		case R.id.btn_billnext: {
			// The slot count is checked before canStart, so with fewer than three items the item
			// prompt is shown whatever canStart holds.
			if (cart.getSlotCount() < 3) {
				ToastUtil.show(this, "必须选够三件衣服才能启动哦");
				return;
			}

            if (canStart) {
                Intent intent = new Intent(this, MFB_Normal02Activity.class);
                // Started before finishing, so MFB_Normal02Activity replaces this screen; that
                // screen rereads the cart in its own onCreate.
                startActivity(intent);
                finish();
            } else {
                ToastUtil.show(this, "剩余天数或次数不足\n      请购买魔法包");
            }
		}
			break;
		// Previous, like any other unhandled view, just closes the screen.
		case R.id.btn_previous: {
			finish();
		}
			break;
		default:
			this.finish();
			break;
		}
	}

}
