/*
 * Third guide step. It shows the first three items of the MagicSlotManager cart, lets the user
 * remove items or open their details, and moves on once the cart holds at least three slots. The
 * hint text doubles as the mode. Text starting with "第一步" means browse mode with the remove
 * buttons hidden, and any other text means remove mode. Each image view's tag holds its CartItem,
 * or null after that item is removed.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.misano.mfyc.widget.GuideProgress;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

public class MFB_Guide03Activity extends SwipeBackActivity {
	
	private TextView hintText;
	private ImageView fashionView1;
	private ImageView fashionView2;
	private ImageView fashionView3;
	private Button removeButton1;
	private Button removeButton2;
	private Button removeButton3;
	
	MagicSlotManager cart;
	
	/**
	 * The placeholder image in these options is also the image put back into a slot after its item
	 * is removed.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = DisplayOptions.createSquareOptions(R.drawable.mfb_public_bg_default);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GuideProgress.step = 3;
		setContentView(R.layout.mfb_guide_03);
		
		hintText = (TextView)findViewById(R.id.hint);
		fashionView1 = (ImageView)findViewById(R.id.fashion1);
		fashionView2 = (ImageView)findViewById(R.id.fashion2);
		fashionView3 = (ImageView)findViewById(R.id.fashion3);
		removeButton1 = (Button)findViewById(R.id.removeFashion1);
		removeButton2 = (Button)findViewById(R.id.removeFashion2);
		removeButton3 = (Button)findViewById(R.id.removeFashion3);
		
		cart = new MagicSlotManager(this, null);
		
		// A positive result clears unlocked items and puts the number into the dialog text, so a
		// value of 2 produces a message naming 2 items.
		int unavailable = cart.getAvailableCount();  //计算购物车中有多少库存不足的商品
        if(unavailable > 0) {
        	cart.clearUnlocked();
    		LoadingDialog dlg = new LoadingDialog(this, R.style.dialog_style1, R.layout.guide_common_dialog);
    		dlg.show();
    		dlg.setViewText(R.id.title, "不好意思，其中" + unavailable + "件商品库存不足已被自动删除。您可以在衣橱内查看商品状态");
    		dlg.setViewsOnClickListener(new int[]{R.id.confirm}, new GuideDialogClickListener(this, dlg));
        }
		
        // Items are read after clearUnlocked, so the slots show the cart as it is after that
        // cleanup.
        ArrayList items = cart.getItems();
		if(items != null && items.size() > 0) {
			showFashions();
		}
		else if(!prefs.isDelGuide03()) {
			new FashionRecommendTask(this).execute();
		}
	}
	
	/**
	 * Fills up to three views with cart items in list order and tags each view with its CartItem.
	 * Items beyond the third are not shown, and views with no matching item are left unchanged.
	 */
	final void showFashions() {
		ArrayList items = cart.getItems();
		if(items != null) {
			if(items.size() > 0) {
				CartItem item = (CartItem)items.get(0);
				imageLoader.displayImage(item.imageUrl, fashionView1, displayOptions);
				fashionView1.setTag(item);
			}
			if(items.size() > 1) {
				CartItem item = (CartItem)items.get(1);
				imageLoader.displayImage(item.imageUrl, fashionView2, displayOptions);
				fashionView2.setTag(item);
			}
			if(items.size() > 2) {
				CartItem item = (CartItem)items.get(2);
				imageLoader.displayImage(item.imageUrl, fashionView3, displayOptions);
				fashionView3.setTag(item);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.mainLayout:
			// Tapping the main layout only switches from remove mode back to browse mode; in
			// browse mode it does nothing.
			if(!hintText.getText().toString().startsWith("第一步")) {
				hintText.setText("第一步，把3件衣服装进配送魔法包\n我们尝试选择了3件，如果不喜欢可以重新选择哦");
				removeButton1.setVisibility(View.GONE);
				removeButton2.setVisibility(View.GONE);
				removeButton3.setVisibility(View.GONE);
			}
			break;
			
		case R.id.ok:
			// In remove mode, ok only switches back to browse mode; validation and moving on
			// happen only in browse mode.
			if(!hintText.getText().toString().startsWith("第一步")) {
				hintText.setText("第一步，把3件衣服装进配送魔法包\n我们尝试选择了3件，如果不喜欢可以重新选择哦");
				removeButton1.setVisibility(View.GONE);
				removeButton2.setVisibility(View.GONE);
				removeButton3.setVisibility(View.GONE);
			}
			else {
				// Counts through getSlotCount rather than the views, so each removeItem that
				// returned true lowers this count.
				if(cart.getSlotCount() < 3) {
					ToastUtil.show(this, "必须选够三件衣服才能启动哦");
					return;
				}
				
				// With a temp number, step 04 (phone verification) is skipped and step 05 opens.
				if(prefs.hasTempNo())
					startActivity(new Intent(this, MFB_Guide05Activity.class));
				else
					startActivity(new Intent(this, MFB_Guide04Activity.class));
				finish();
			}
			break;
			
		case R.id.previous:
			// previous toggles between the two modes and does nothing when the cart is empty.
			// Remove buttons reappear only for views whose tag is still set.
			if(cart.getSlotCount() != 0) {
				if(hintText.getText().toString().startsWith("第一步")) {
					hintText.setText("把不喜欢的移出魔法包\n去APP中随便逛逛，发现更多心仪美衣哦");
					if(fashionView1.getTag() != null)
						removeButton1.setVisibility(View.VISIBLE);
					if(fashionView2.getTag() != null)
						removeButton2.setVisibility(View.VISIBLE);
					if(fashionView3.getTag() != null)
						removeButton3.setVisibility(View.VISIBLE);
				}
				else {
					hintText.setText("第一步，把3件衣服装进配送魔法包\n我们尝试选择了3件，如果不喜欢可以重新选择哦");
					removeButton1.setVisibility(View.GONE);
					removeButton2.setVisibility(View.GONE);
					removeButton3.setVisibility(View.GONE);
				}
			}
			break;
			
		case R.id.fashion1:
			CartItem item = (CartItem)fashionView1.getTag();
			// The session is reset and this screen finishes before the detail opens; with an empty
			// tag the click only closes the screen.
			SessionManager.getInstance().reset();
			finish();
			if(item != null)
				startActivity(new Intent(this, DetailActivity.class).putExtra("id", item.id));
			break;
		
		case R.id.removeFashion1:
			// The flag is set on every remove click, even when removeItem then returns false.
			prefs.setDelGuide03(true);
			item = (CartItem)fashionView1.getTag();
			// The button, image and tag change only when removeItem returns true. Success also
			// sets the static WardrobeFragment.needRefresh flag.
			if(cart.removeItem(item.id, item.skuNo)) {
				v.setVisibility(View.GONE);
				fashionView1.setImageResource(R.drawable.mfb_public_bg_default);
				fashionView1.setTag(null);
				WardrobeFragment.needRefresh = true;
			}
			break;
			
		case R.id.fashion2:
			// Same flow as fashion1, using the second slot's tag.
			item = (CartItem)fashionView2.getTag();
			SessionManager.getInstance().reset();
			finish();
			if(item != null)
				startActivity(new Intent(this, DetailActivity.class).putExtra("id", item.id));
			break;
		
		case R.id.removeFashion2:
			prefs.setDelGuide03(true);
			item = (CartItem)fashionView2.getTag();
			if(cart.removeItem(item.id, item.skuNo)) {
				v.setVisibility(View.GONE);
				fashionView2.setImageResource(R.drawable.mfb_public_bg_default);
				fashionView2.setTag(null);
				WardrobeFragment.needRefresh = true;
			}
			break;
			
		case R.id.fashion3:
			// Same flow as fashion1, using the third slot's tag.
			item = (CartItem)fashionView3.getTag();
			SessionManager.getInstance().reset();
			finish();
			if(item != null)
				startActivity(new Intent(this, DetailActivity.class).putExtra("id", item.id));
			break;
		
		case R.id.removeFashion3:
			prefs.setDelGuide03(true);
			item = (CartItem)fashionView3.getTag();
			if(cart.removeItem(item.id, item.skuNo)) {
				v.setVisibility(View.GONE);
				fashionView3.setImageResource(R.drawable.mfb_public_bg_default);
				fashionView3.setTag(null);
				WardrobeFragment.needRefresh = true;
			}
			break;
			
		default:
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
