/*
 * Edits birthday, status and wish. Data loads through UserCenterTask with a WishDataCallback, and
 * ok hands the activity to WishSaveTask. Each row opens a picker for result, keyed by its view id.
 * Status and wish use WheelActivity with What 9 and 10; birthday uses BirthdayActivity, which
 * returns Month and Day instead of "Data".
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterTask;

public class MyWishActivity extends BaseActivity {

	String birthdayText;
	String status;
	String wish;
	
	User profile;
	TextView wishText3;
	TextView wishText2;
	TextView wishText1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_wheels5);
		setTitle("我的心愿");
		wishText1 = (TextView) findViewById(R.id.magicValueText);
		wishText2 = (TextView) findViewById(R.id.magicValueText2);
		wishText3 = (TextView) findViewById(R.id.magicValueText3);
		
		new UserCenterTask(this,true,new WishDataCallback(this)).execute();
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,WheelActivity.class);
		
		switch (v.getId()) {
		case R.id.ok:
			new WishSaveTask(this).execute();
			break;
		case R.id.wheelItem0:
			// 生日
			intent = new Intent(this,BirthdayActivity.class);
			startActivityForResult(intent, R.id.wheelItem0);
			break;
		case R.id.wheelItem12:
			intent.putExtra("What", 9);
			intent.putExtra("Current", status);
			startActivityForResult(intent, R.id.wheelItem12);
			break;
		case R.id.wheelItem1:
			intent.putExtra("What", 10);
			intent.putExtra("Current", wish);
			startActivityForResult(intent, R.id.wheelItem1);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker keeps the earlier value.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case R.id.wheelItem0:
			// 生日
			String[] value = new String[] {
					data.getStringExtra("Month"),
					data.getStringExtra("Day")
			};
			// Example: Month "3" and Day "14" give "3月14日"; a missing extra is joined in as the
			// text "null".
			birthdayText = value[0] + "月" +value[1] + "日";
			wishText1.setText(birthdayText);
			break;
		case R.id.wheelItem12:
			status = data.getStringExtra("Data");
			wishText2.setText(status);
			break;
		case R.id.wheelItem1:
			wish = data.getStringExtra("Data");
			wishText3.setText(wish);
			break;
		}
	}
}
