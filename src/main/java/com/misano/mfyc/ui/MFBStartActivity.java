/*
 * Shows up to six garment slots before starting a bag, collects a delivery address and a delivery
 * time through child activities, and submits once all checks pass. onCreate reads the "Fashions"
 * list and "FashionCount" from the launching intent. It joins the wardrobe ids into fashionIds and
 * fills the six image slots. When prefs report a temp number, it also starts the address and
 * user-name tasks. onClick sends every click except close to LoginActivity when there is no temp
 * number. onActivityResult writes the picked address (request 0) or time (request 1) into the
 * fields and views that the submit checks read later.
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
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class MFBStartActivity extends BaseActivity {
	
	TextView headerView;
	TextView contactNameView;
	TextView contactPhoneView;
	TextView addressView;
	Button dateButton;
    
    String contactName;
    String contactPhone;
    String addressDetail;
	/**
	 * Comma-joined wardrobeId values of the passed fashions. It starts empty so the concatenation
	 * in onCreate works, and it stays empty when no list is passed.
	 */
	String fashionIds = "";
	
	/**
	 * Raw list of Fashion items from the intent. It is null when the extra is absent, and every
	 * use checks for that.
	 */
	private ArrayList fashions;
	/**
	 * Number of slots to show as occupied even without a loaded Fashion; it defaults to 0 when the
	 * extra is missing.
	 */
	private int fashionCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mfb_start);
		setTitleText("启动魔法包");
		
		fashions = (ArrayList)getIntent().getSerializableExtra("Fashions");
		fashionCount = getIntent().getIntExtra("FashionCount", 0);
		
		headerView = (TextView)findViewById(R.id.header);
        contactNameView = (TextView)findViewById(R.id.customer);
        contactPhoneView = (TextView)findViewById(R.id.phone);
        addressView = (TextView)findViewById(R.id.address);
        dateButton = (Button)findViewById(R.id.sendDate);
		
		if(fashions != null) {
			for(Iterator i = fashions.iterator(); i.hasNext(); ){
				Fashion f = (Fashion)i.next();
				// Every id is followed by a comma, so ids 7 and 9 give "7,9," before trimming.
				fashionIds += f.wardrobeId + ",";
			}
		}
		
		// Drops the trailing comma, turning "7,9," into "7,9". It is skipped when nothing was
		// added, so substring never receives -1.
		if(fashionIds.length() > 0)
			fashionIds = fashionIds.substring(0, fashionIds.length() - 1);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions displayOptions = DisplayOptions.createSquareOptions(R.drawable.title_shop_bg);
		
		// Each slot n (counting from 0) follows the same rule. It loads the nth Fashion's
		// mainImage if the list is that long, else shows title_shop_bg if fashionCount exceeds n,
		// else slot_empty. For example, two fashions and a fashionCount of 4 give two loaded
		// images, two title_shop_bg slots and two empty slots.
		ImageView view = (ImageView) findViewById(R.id.fashion1);
		if(fashions != null && fashions.size() > 0)
			imageLoader.displayImage(((Fashion)fashions.get(0)).mainImage, view, displayOptions);
		else if(fashionCount > 0)
			view.setImageResource(R.drawable.title_shop_bg);
		else
			view.setImageResource(R.drawable.slot_empty);
		
		view = (ImageView) findViewById(R.id.fashion2);
		if(fashions != null && fashions.size() > 1)
			imageLoader.displayImage(((Fashion)fashions.get(1)).mainImage, view, displayOptions);
		else if(fashionCount > 1)
			view.setImageResource(R.drawable.title_shop_bg);
		else
			view.setImageResource(R.drawable.slot_empty);
       
		view = (ImageView) findViewById(R.id.fashion3);
		if(fashions != null && fashions.size() > 2)
			imageLoader.displayImage(((Fashion)fashions.get(2)).mainImage, view, displayOptions);
		else if(fashionCount > 2)
			view.setImageResource(R.drawable.title_shop_bg);
		else
			view.setImageResource(R.drawable.slot_empty);
        
		view = (ImageView) findViewById(R.id.fashion4);
		if(fashions != null && fashions.size() > 3)
			imageLoader.displayImage(((Fashion)fashions.get(3)).mainImage, view, displayOptions);
		else if(fashionCount > 3)
			view.setImageResource(R.drawable.title_shop_bg);
		else
			view.setImageResource(R.drawable.slot_empty);
		
		view = (ImageView) findViewById(R.id.fashion5);
		if(fashions != null && fashions.size() > 4)
			imageLoader.displayImage(((Fashion)fashions.get(4)).mainImage, view, displayOptions);
		else if(fashionCount > 4)
			view.setImageResource(R.drawable.title_shop_bg);
		else
			view.setImageResource(R.drawable.slot_empty);
		
		view = (ImageView) findViewById(R.id.fashion6);
		if(fashions != null && fashions.size() > 5)
			imageLoader.displayImage(((Fashion)fashions.get(5)).mainImage, view, displayOptions);
		else if(fashionCount > 5)
			view.setImageResource(R.drawable.title_shop_bg);
		else
			view.setImageResource(R.drawable.slot_empty);
		
		// Without a temp number these tasks never run, and the click handler redirects to login
		// before any submit check.
		if(prefs.hasTempNo()) {
			new UserAddressTask(this).execute();
			new UserCenterTask(this, true, new UserNameListener(MFBStartActivity.this)).execute();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Without a temp number, any click other than close opens LoginActivity instead of
		// performing its own action.
		if(!prefs.hasTempNo() && v.getId() != R.id.close) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		
		switch(v.getId()) {
		case R.id.close:
			finish();
			break;
			
		case R.id.submit:
			// The checks run in order, and the first failing one shows a toast and stops. Contact
			// name and phone must both be non-null and non-empty.
			if(contactName == null || contactPhone == null || "".equals(contactName) || "".equals(contactPhone)) {
				ToastUtil.show(this, "请点击修改添加收货地址");
				return;
			}
			
			// The button still showing this prompt means no time came back from DateTimeActivity,
			// since a successful result replaces the button text.
			if("请选择配送时间".equals(dateButton.getText().toString())) {
				ToastUtil.show(this, "请选择配送时间");
				return;
			}
			
			// At least 3 real Fashion objects are required; slots that fashionCount fills with the
			// title_shop_bg image do not count.
			if(fashions == null || fashions.size() < 3) {
				ToastUtil.show(this, "请继续添加，至少3件衣服才可启动魔法包");
				return;
			}
			new MagicBagConfirmTask(this).execute();
			break;
			
		case R.id.modify:
			Intent intent = new Intent(this, AddressListActivity.class);
			// Request code 0 routes the picked address to the first branch of onActivityResult.
			intent.putExtra("From", 1);
			startActivityForResult(intent, 0);
			break;
			
		case R.id.sendDate:
			startActivityForResult(new Intent(this, DateTimeActivity.class), 1);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Cancelled results are ignored, so previously chosen values stay in place.
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
			case 0:
				Address address = (Address)intent.getSerializableExtra("Data");
				contactName = address.linkman;
				contactPhone = address.tel;
				// Joins the parts with single spaces, for example province P, city C, area A and
				// address X give "P C A X".
				addressDetail = address.province + " " + address.city + " " + address.area + " " + address.address;
				
				contactNameView.setText(contactName);
		    	contactPhoneView.setText(contactPhone);
		    	addressView.setText(addressDetail);
		    	break;
				
			case 1:
				String bookingTime = intent.getStringExtra("Date");
		    	dateButton.setText(bookingTime);
		    	break;
			}
		}
	}
}
