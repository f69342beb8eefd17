/*
 * Lets the user view and edit twelve body-measurement values, each held as a String field and
 * shown in its own TextView. On creation the screen loads the user's data through UserCenterTask
 * with a ModelDataCallback bound to this activity. The ok button hands the activity to
 * ModelSaveTask. Every other row opens WheelActivity with a numeric "What" code that picks the
 * choice list, plus the field's present value as "Current". The row's view id doubles as the
 * request code, so onActivityResult can send the returned "Data" string back to the right field
 * and TextView, and both switches must be kept in step when a row is added.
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

public class MyModelActivity extends BaseActivity {

	User profile;
	
	/**
	 * Each holds the value shown on its row; it is sent to the picker as "Current" and replaced by
	 * the picker's "Data" result.
	 */
	String height,weight,bust,waistline,hipline,shoulder,neck,buttocks,thigh,shank,habitus;
	public String size;

	/**
	 * These pair by number with the fields as onActivityResult fills them, not with the wheelItem
	 * ids: wheelItem12 fills magicValueText2, and wheelItem10 fills magicValueText12.
	 */
	TextView magicValueText;
	TextView magicValueText2;
	TextView magicValueText3;
	TextView magicValueText4;
	TextView magicValueText5;
	TextView magicValueText6;
	TextView magicValueText7;
	TextView magicValueText8;
	TextView magicValueText9;
	TextView magicValueText10;
	TextView magicValueText11;
	TextView magicValueText12;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_wheels2);
		setTitle("我的模形");
		magicValueText = (TextView) findViewById(R.id.magicValueText);
		magicValueText2 = (TextView) findViewById(R.id.magicValueText2);
		magicValueText3 = (TextView) findViewById(R.id.magicValueText3);
		magicValueText4 = (TextView) findViewById(R.id.magicValueText4);
		magicValueText5 = (TextView) findViewById(R.id.magicValueText5);
		magicValueText6 = (TextView) findViewById(R.id.magicValueText6);
		magicValueText7 = (TextView) findViewById(R.id.magicValueText7);
		magicValueText8 = (TextView) findViewById(R.id.magicValueText8);
		magicValueText9 = (TextView) findViewById(R.id.magicValueText9);
		magicValueText10 = (TextView) findViewById(R.id.magicValueText10);
		magicValueText11 = (TextView) findViewById(R.id.magicValueText11);
		magicValueText12 = (TextView) findViewById(R.id.magicValueText12);
		
		// Starts the asynchronous load only after every TextView is looked up, so the views are
		// already set on this activity when the callback receives it.
		new UserCenterTask(this,true,new ModelDataCallback(this)).execute();
	}



	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,WheelActivity.class);

		// Each picker case passes its own view id as the request code, which is how
		// onActivityResult tells the answers apart; a click on any other view starts nothing.
		switch (v.getId()) {
		case R.id.ok:
			new ModelSaveTask(this).execute();
			break;
		case R.id.wheelItem0:
			intent.putExtra("What", 1);
			intent.putExtra("Current", height);
			startActivityForResult(intent, R.id.wheelItem0);
			break;
		case R.id.wheelItem12:
			intent.putExtra("What", 2);
			intent.putExtra("Current", weight);
			startActivityForResult(intent, R.id.wheelItem12);
			break;
		case R.id.wheelItem1:
			intent.putExtra("What", 5);
			intent.putExtra("Current", bust);
			startActivityForResult(intent, R.id.wheelItem1);
			break;
		case R.id.wheelItem2:
			intent.putExtra("What", 6);
			intent.putExtra("Current", waistline);
			startActivityForResult(intent, R.id.wheelItem2);
			break;
		case R.id.wheelItem3:
			intent.putExtra("What", 7);
			intent.putExtra("Current", hipline);
			startActivityForResult(intent, R.id.wheelItem3);
			break;
		case R.id.wheelItem4:
			intent.putExtra("What", 8);
			intent.putExtra("Current", shoulder);
			startActivityForResult(intent, R.id.wheelItem4);
			break;
		case R.id.wheelItem5:
			// wheelItem5 to wheelItem8 all send What 11, but each reads and writes its own field
			// (neck, buttocks, thigh, shank). The same choice list therefore edits four
			// separate values.
			intent.putExtra("What", 11);
			intent.putExtra("Current", neck);
			startActivityForResult(intent, R.id.wheelItem5);
			break;
		case R.id.wheelItem6:
			intent.putExtra("What", 11);
			intent.putExtra("Current", buttocks);
			startActivityForResult(intent, R.id.wheelItem6);
			break;
		case R.id.wheelItem7:
			intent.putExtra("What", 11);
			intent.putExtra("Current", thigh);
			startActivityForResult(intent, R.id.wheelItem7);
			break;
		case R.id.wheelItem8:
			intent.putExtra("What", 11);
			intent.putExtra("Current", shank);
			startActivityForResult(intent, R.id.wheelItem8);
			break;
		case R.id.wheelItem9:
			intent.putExtra("What", 12);
			intent.putExtra("Current", habitus);
			startActivityForResult(intent, R.id.wheelItem9);
			break;
		case R.id.wheelItem10:
			intent.putExtra("What", 13);
			intent.putExtra("Current", size);
			startActivityForResult(intent, R.id.wheelItem10);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves both the field and its TextView unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Example: a pick made from wheelItem3 comes back as R.id.wheelItem3, so its "Data" string
		// replaces hipline and is shown in magicValueText5.
		switch (requestCode) {
		case R.id.wheelItem0:
			height = data.getStringExtra("Data");
			magicValueText.setText(height);
			break;
		case R.id.wheelItem12:
			weight = data.getStringExtra("Data");
			magicValueText2.setText(weight);
			break;
		case R.id.wheelItem1:
			bust = data.getStringExtra("Data");
			magicValueText3.setText(bust);
			break;
		case R.id.wheelItem2:
			waistline = data.getStringExtra("Data");
			magicValueText4.setText(waistline);
			break;
		case R.id.wheelItem3:
			hipline = data.getStringExtra("Data");
			magicValueText5.setText(hipline);
			break;
		case R.id.wheelItem4:
			shoulder = data.getStringExtra("Data");
			magicValueText6.setText(shoulder);
			break;
		case R.id.wheelItem5:
			neck = data.getStringExtra("Data");
			magicValueText7.setText(neck);
			break;
		case R.id.wheelItem6:
			buttocks = data.getStringExtra("Data");
			magicValueText8.setText(buttocks);
			break;
		case R.id.wheelItem7:
			thigh = data.getStringExtra("Data");
			magicValueText9.setText(thigh);
			break;
		case R.id.wheelItem8:
			shank = data.getStringExtra("Data");
			magicValueText10.setText(shank);
			break;
		case R.id.wheelItem9:
			habitus = data.getStringExtra("Data");
			magicValueText11.setText(habitus);
			break;
		case R.id.wheelItem10:
			size = data.getStringExtra("Data");
			magicValueText12.setText(size);
			break;
		}
	}	
}
