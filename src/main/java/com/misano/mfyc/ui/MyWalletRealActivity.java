/*
 * Shows the wallet figures in six TextViews. It makes the header's right button a visible "代金券"
 * button that opens CouponListActivity with Type 1. The data is fetched in onResume, not onCreate,
 * so it reloads each time the screen returns to the front, such as after coming back from
 * MyWalletActivity.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.UserCenterTask;

public class MyWalletRealActivity extends BaseActivity {

	ImageView walletIcon;
	TextView balanceText6;
	TextView balanceText5;
	TextView balanceText4;
	TextView balanceText3;
	TextView balanceText2;
	TextView balanceText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_wheels4);
		setTitle("我的钱包");
		walletIcon = (ImageView) findViewById(R.id.walletIcon);
		balanceText = (TextView) findViewById(R.id.magicValueText);
		balanceText2 = (TextView) findViewById(R.id.magicValueText2);
		balanceText3 = (TextView) findViewById(R.id.magicValueText3);
		balanceText4 = (TextView) findViewById(R.id.magicValueText4);
		balanceText5 = (TextView) findViewById(R.id.magicValueText5);
		balanceText6 = (TextView) findViewById(R.id.magicValueText6);
		
		Button couponBtn = (Button) findViewById(R.id.onlythis);
		couponBtn.setText("代金券");
		couponBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		startActivity(new Intent(this, CouponListActivity.class).putExtra("Type", 1));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		new UserCenterTask(this,true,new RealWalletDataCallback(this)).execute();
	}
	
	@Override
	public void onClick(View v) {
		// Every click routed here opens the purchase page, whichever view was tapped.
		startActivity(new Intent(this,MyWalletActivity.class));
	}
}
