/*
 * Fourth guide step, opened from step 03 only when there is no temp number. It shows the first
 * three cart items, sends an SMS code to an entered phone number, and runs RegisterSecondStepTask
 * once the typed code matches verifyCode. Image tags hold item id strings that are passed to
 * DetailActivity. verifyCode has package access and no method in this class assigns it.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.SwipeBackActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.common.SessionManager;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;

import java.util.ArrayList;

public class MFB_Guide04Activity extends SwipeBackActivity {
	
	private ImageView fashionView1;
	private ImageView fashionView2;
	private ImageView fashionView3;
	private EditText phoneEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	
	private MagicSlotManager cart;
	
	String phone;
	String verifyCode;
	
	/**
	 * Static, so one handler instance is shared by every instance of this activity.
	 */
	static Handler handler = new CountdownHandler();
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = DisplayOptions.createSquareOptions(R.drawable.mfb_public_bg_default);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mfb_guide_04);
		
		fashionView1 = (ImageView)findViewById(R.id.fashion1);
		fashionView2 = (ImageView)findViewById(R.id.fashion2);
		fashionView3 = (ImageView)findViewById(R.id.fashion3);
		phoneEdit = (EditText)findViewById(R.id.phoneInput);
		codeEdit = (EditText)findViewById(R.id.verifyCode);
		sendCodeButton = (Button)findViewById(R.id.sendCode);
		
		cart = new MagicSlotManager(this, null);
		ArrayList items = cart.getItems();
		if(items != null && items.size() > 0) {
			if(items.size() > 0) {
				CartItem item = (CartItem)items.get(0);
				imageLoader.displayImage(item.imageUrl, fashionView1, displayOptions);
				// The tag is the item id, not the CartItem as in step 03, which is why the click
				// cases cast it to String.
				fashionView1.setTag(item.id);
			}
			if(items.size() > 1) {
				CartItem item = (CartItem)items.get(1);
				imageLoader.displayImage(item.imageUrl, fashionView2, displayOptions);
				fashionView2.setTag(item.id);
			}
			if(items.size() > 2) {
				CartItem item = (CartItem)items.get(2);
				imageLoader.displayImage(item.imageUrl, fashionView3, displayOptions);
				fashionView3.setTag(item.id);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ok:
			String code = codeEdit.getText().toString();
			// An empty entry stops here. Otherwise the code must equal verifyCode exactly, so
			// every entry is rejected while verifyCode is null.
			if(code == null || "".equals(code)) {
				ToastUtil.show(this, "请输入验证码");
				return;
			}
			
			if(!code.equals(verifyCode)) {
				ToastUtil.show(this, "验证码错误");
				return;
			}
			
			new RegisterSecondStepTask(this).execute();
			break;
			
		case R.id.previous:
			finish();
			break;
			
		case R.id.back:
			// back reopens step 03 and closes this screen, while previous only closes it.
			startActivity(new Intent(this, MFB_Guide03Activity.class));
			finish();
			break;
			
		case R.id.fashion1:
			// The session is reset and this screen closes before the detail opens; with no tag the
			// click only closes the screen.
			SessionManager.getInstance().reset();
			finish();
			if(fashionView1.getTag() != null)
				startActivity(new Intent(this, DetailActivity.class).putExtra("id", (String)fashionView1.getTag()));
			break;
			
		case R.id.fashion2:
			SessionManager.getInstance().reset();
			finish();
			if(fashionView2.getTag() != null)
				startActivity(new Intent(this, DetailActivity.class).putExtra("id", (String)fashionView2.getTag()));
			break;
			
		case R.id.fashion3:
			SessionManager.getInstance().reset();
			finish();
			if(fashionView3.getTag() != null)
				startActivity(new Intent(this, DetailActivity.class).putExtra("id", (String)fashionView3.getTag()));
			break;
			
		case R.id.sendCode:
			phone = phoneEdit.getText().toString();
			// Only emptiness and a length of exactly 11 characters are checked. A 10-digit entry
			// is rejected, while any 11 characters pass and are handed to SendSmsTask.
			if(phone == null || "".equals(phone)) {
				ToastUtil.show(this, "请输入手机号码");
				return;
			}
			if(phone.length() != 11) {
				ToastUtil.show(this, "请输入11位正确手机号码");
				return;
			}
			
			new SendSmsTask(this).execute(phone);
			break;
			
		default:
			finish();
			break;
		}
	}
}
