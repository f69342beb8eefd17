/*
 * Lets the user pick a contact address and a pickup time for a return, then confirms it. onCreate
 * starts UserCenterTask with a ReturnInfoListener and also starts LoadAddressTask. The chosen
 * address and date come back through onActivityResult under request codes 1 and 2 and fill the
 * contact and date fields. The submit button checks those fields before starting
 * ConfirmReturnTask.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.ToastUtil;

public class ReturnMFBActivity extends BaseActivity {

	TextView nameView, phoneView, addressView;
	String contactName, contactPhone, contactAddress, userId;
	String pickupDate;
	private Button dateButton;
	String expressId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_mfb);
		setTitleText("归还魔法包");
		
		nameView = (TextView) findViewById(R.id.nameView);
		phoneView = (TextView) findViewById(R.id.phoneView);
		addressView = (TextView) findViewById(R.id.addressView);
		dateButton = (Button) findViewById(R.id.dateButton);
		
		new UserCenterTask(this, true, new ReturnInfoListener(this)).execute();
		
		new LoadAddressTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooseAddrButton:
			Intent intent = new Intent(this, AddressListActivity.class);
			// The list is opened with extra From set to 2 and request code 1, which
			// onActivityResult maps back to address handling.
			intent.putExtra("From", 2);
			startActivityForResult(intent, 1);
			break;
		case R.id.submitOrderButton:
			// Fields are checked in the order name, phone, address, date; the first null or empty
			// one shows its toast and nothing is submitted.
			if(contactName == null || "".equals(contactName)) {
				ToastUtil.show(this, "联系人不能为空");
				return;
			}
			if(contactPhone == null || "".equals(contactPhone)) {
				ToastUtil.show(this, "联系电话不能为空");
				return;
			}
			if(contactAddress == null || "".equals(contactAddress)) {
				ToastUtil.show(this, "联系地址不能为空");
				return;
			}
			if(pickupDate == null || "".equals(pickupDate)) {
				ToastUtil.show(this, "取货时间不能为空");
				return;
			}
			
			new ConfirmReturnTask(this).execute();
			
			break;
		case R.id.dateButton:
			startActivityForResult(new Intent(this, DateTimeReturnActivity.class), 2);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the current values unchanged.
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				Address address = (Address) data.getSerializableExtra("Data");
				
				contactName = address.linkman;
				contactPhone = address.tel;
				// Parts are joined with single spaces: province A, city B, area C and address D
				// give "A B C D".
				contactAddress = address.province + " " + address.city + " " + address.area + " " + address.address;
				
				nameView.setText(contactName);
				phoneView.setText(contactPhone);
				addressView.setText(contactAddress);
				
				break;
			case 2:
				pickupDate = data.getStringExtra("Date");
				dateButton.setText(pickupDate);
				break;
			}
		}
	}

}
