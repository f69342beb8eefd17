/*
 * Edits seven style preferences in the same way as the measurement screen. Data is loaded through
 * UserCenterTask with a StyleDataCallback, ok passes the activity to StyleSaveTask, and each row
 * starts a picker for result with its own view id as the request code. Only age group and
 * occupation use WheelActivity with a "What" code; the other five rows open their own Page
 * activities. All seven return the choice as a "Data" string, which onActivityResult stores and
 * displays.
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

public class MyStyleActivity extends BaseActivity {

	User profile;
	/**
	 * Public current values, passed to each picker as "Current" and overwritten by its result.
	 */
	public String ageGroup;
	public String occupation;
	public String style;
	public String wishStyle;
	public String avoidColour;
	public String avoidPic;
	public String avoidTec;
	/**
	 * Declared in reverse order, but styleText1 to styleText7 bind in order to magicValueText to
	 * magicValueText7.
	 */
	TextView styleText7;
	TextView styleText6;
	TextView styleText5;
	TextView styleText4;
	TextView styleText3;
	TextView styleText2;
	TextView styleText1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_wheels3);
		setTitle("我的风格");
		styleText1 = (TextView) findViewById(R.id.magicValueText);
		styleText2 = (TextView) findViewById(R.id.magicValueText2);
		styleText3 = (TextView) findViewById(R.id.magicValueText3);
		styleText4 = (TextView) findViewById(R.id.magicValueText4);
		styleText5 = (TextView) findViewById(R.id.magicValueText5);
		styleText6 = (TextView) findViewById(R.id.magicValueText6);
		styleText7 = (TextView) findViewById(R.id.magicValueText7);
		
		new UserCenterTask(this,true,new StyleDataCallback(this)).execute();
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,WheelActivity.class);

		switch (v.getId()) {
		case R.id.ok:
			new StyleSaveTask(this).execute();
			break;
		case R.id.wheelItem0:
			intent.putExtra("What", 14);
			intent.putExtra("Current", ageGroup);
			startActivityForResult(intent, R.id.wheelItem0);
			break;
		case R.id.wheelItem12:
			intent.putExtra("What", 15);
			intent.putExtra("Current", occupation);
			startActivityForResult(intent, R.id.wheelItem12);
			break;
		case R.id.wheelItem1:
			// This replaces the WheelActivity intent, so these five screens get no "What" code,
			// only "Current".
			intent = new Intent(this,Page5Activity.class);
			intent.putExtra("Current", style);
			startActivityForResult(intent, R.id.wheelItem1);
			break;
		case R.id.wheelItem2:
			intent = new Intent(this,Page6Activity.class);
			intent.putExtra("Current", wishStyle);
			startActivityForResult(intent, R.id.wheelItem2);
			break;
		case R.id.wheelItem3:
			intent = new Intent(this,Page71Activity.class);
			intent.putExtra("Current", avoidColour);
			startActivityForResult(intent, R.id.wheelItem3);
			break;
		case R.id.wheelItem4:
			intent = new Intent(this,Page72Activity.class);
			intent.putExtra("Current", avoidPic);
			startActivityForResult(intent, R.id.wheelItem4);
			break;
		case R.id.wheelItem5:
			intent = new Intent(this,Page8Activity.class);
			intent.putExtra("Current", avoidTec);
			startActivityForResult(intent, R.id.wheelItem5);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result keeps the previous value.
		if (resultCode != RESULT_OK) {
			return;
		}
		// This must match onClick: wheelItem12 maps to occupation and styleText2, and wheelItem1
		// to wheelItem5 map to style through avoidTec in styleText3 to styleText7.
		switch (requestCode) {
		case R.id.wheelItem0:
			ageGroup = data.getStringExtra("Data");
			styleText1.setText(ageGroup);
			break;
		case R.id.wheelItem12:
			occupation = data.getStringExtra("Data");
			styleText2.setText(occupation);
			break;
		case R.id.wheelItem1:
			style = data.getStringExtra("Data");
			styleText3.setText(style);
			break;
		case R.id.wheelItem2:
			wishStyle = data.getStringExtra("Data");
			styleText4.setText(wishStyle);
			break;
		case R.id.wheelItem3:
			avoidColour = data.getStringExtra("Data");
			styleText5.setText(avoidColour);
			break;
		case R.id.wheelItem4:
			avoidPic = data.getStringExtra("Data");
			styleText6.setText(avoidPic);
			break;
		case R.id.wheelItem5:
			avoidTec = data.getStringExtra("Data");
			styleText7.setText(avoidTec);
			break;
		}
	}
}
