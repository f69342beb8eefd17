package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterTask;

/**
 * Screen for editing profile values, each picked in WheelActivity. A row's view id doubles as its
 * request code, so onActivityResult can send the picked value back to the matching field and text
 * view.
 */
public class MyModelActivity extends BaseActivity {

	User profile;
	
	String value1,value2,value5,value6,value7,value8b,value11,value11b,value11c,value11d,value12;
	public String selectedValue13;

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
		
		// Loads the user profile in the background. ModelDataCallback gets this activity so it can
		// fill the fields and text views after the load.
		new UserCenterTask(this,true,new ModelDataCallback(this)).execute();
	}



	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,WheelActivity.class);

		// Each row sends a "What" code and the field's current value. Row ids do not follow text
		// view numbering: wheelItem12 pairs with magicValueText2, and wheelItem1 with
		// magicValueText3. A case added here needs a matching case in onActivityResult.
		switch (v.getId()) {
		case R.id.ok:
			new ModelSaveTask(this).execute();
			break;
		case R.id.wheelItem0:
			intent.putExtra("What", 1);
			intent.putExtra("Current", value1);
			startActivityForResult(intent, R.id.wheelItem0);
			break;
		case R.id.wheelItem12:
			intent.putExtra("What", 2);
			intent.putExtra("Current", value2);
			startActivityForResult(intent, R.id.wheelItem12);
			break;
		case R.id.wheelItem1:
			intent.putExtra("What", 5);
			intent.putExtra("Current", value5);
			startActivityForResult(intent, R.id.wheelItem1);
			break;
		case R.id.wheelItem2:
			intent.putExtra("What", 6);
			intent.putExtra("Current", value6);
			startActivityForResult(intent, R.id.wheelItem2);
			break;
		case R.id.wheelItem3:
			intent.putExtra("What", 7);
			intent.putExtra("Current", value7);
			startActivityForResult(intent, R.id.wheelItem3);
			break;
		case R.id.wheelItem4:
			intent.putExtra("What", 8);
			intent.putExtra("Current", value8b);
			startActivityForResult(intent, R.id.wheelItem4);
			break;
		case R.id.wheelItem5:
			// wheelItem5 to wheelItem8 all send What 11, but each reads and writes its own field
			// (value11, value11b, value11c, value11d). The same choice list therefore edits four
			// separate values.
			intent.putExtra("What", 11);
			intent.putExtra("Current", value11);
			startActivityForResult(intent, R.id.wheelItem5);
			break;
		case R.id.wheelItem6:
			intent.putExtra("What", 11);
			intent.putExtra("Current", value11b);
			startActivityForResult(intent, R.id.wheelItem6);
			break;
		case R.id.wheelItem7:
			intent.putExtra("What", 11);
			intent.putExtra("Current", value11c);
			startActivityForResult(intent, R.id.wheelItem7);
			break;
		case R.id.wheelItem8:
			intent.putExtra("What", 11);
			intent.putExtra("Current", value11d);
			startActivityForResult(intent, R.id.wheelItem8);
			break;
		case R.id.wheelItem9:
			intent.putExtra("What", 12);
			intent.putExtra("Current", value12);
			startActivityForResult(intent, R.id.wheelItem9);
			break;
		case R.id.wheelItem10:
			intent.putExtra("What", 13);
			intent.putExtra("Current", selectedValue13);
			startActivityForResult(intent, R.id.wheelItem10);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the field and its text unchanged. Data is read only after
		// RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Each case must use the same field as the matching case in onClick. Otherwise "Current"
		// and the stored result drift apart.
		switch (requestCode) {
		case R.id.wheelItem0:
			value1 = data.getStringExtra("Data");
			magicValueText.setText(value1);
			break;
		case R.id.wheelItem12:
			value2 = data.getStringExtra("Data");
			magicValueText2.setText(value2);
			break;
		case R.id.wheelItem1:
			value5 = data.getStringExtra("Data");
			magicValueText3.setText(value5);
			break;
		case R.id.wheelItem2:
			value6 = data.getStringExtra("Data");
			magicValueText4.setText(value6);
			break;
		case R.id.wheelItem3:
			value7 = data.getStringExtra("Data");
			magicValueText5.setText(value7);
			break;
		case R.id.wheelItem4:
			value8b = data.getStringExtra("Data");
			magicValueText6.setText(value8b);
			break;
		case R.id.wheelItem5:
			value11 = data.getStringExtra("Data");
			magicValueText7.setText(value11);
			break;
		case R.id.wheelItem6:
			value11b = data.getStringExtra("Data");
			magicValueText8.setText(value11b);
			break;
		case R.id.wheelItem7:
			value11c = data.getStringExtra("Data");
			magicValueText9.setText(value11c);
			break;
		case R.id.wheelItem8:
			value11d = data.getStringExtra("Data");
			magicValueText10.setText(value11d);
			break;
		case R.id.wheelItem9:
			value12 = data.getStringExtra("Data");
			magicValueText11.setText(value12);
			break;
		case R.id.wheelItem10:
			selectedValue13 = data.getStringExtra("Data");
			magicValueText12.setText(selectedValue13);
			break;
		}
	}	
}
