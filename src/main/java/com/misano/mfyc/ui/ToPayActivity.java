/*
 * Reads the purchase parameters from the intent, logs them, labels the back button and starts
 * ToPayConfirmTask at once. The task is given this activity, whose package-private fields menu,
 * payWay, buyDays, price, coupon and amountView are all set before it starts.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.Menu;
import com.misano.mfyc.model.MyCoupon;

/**
 * 支付页面
 */
public class ToPayActivity extends BaseActivity{

	
	// 布局控件
	private Button backButton;
	TextView amountView;

	// 传参
	Menu menu;
	
	String payWay;
	
	String buyDays;
	
	String price;
	
	MyCoupon coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topay_tip_activity);

		setTitleText("我的钱包");

		// 获取传参
		menu  = (Menu) getIntent().getSerializableExtra("MENU");
		payWay = getIntent().getStringExtra("payWay");
		buyDays = getIntent().getStringExtra("buyDays");
		price = getIntent().getStringExtra("Price");
		coupon = (MyCoupon) getIntent().getSerializableExtra("Coupons");

		// Any extra that was not sent is null here, and the concatenation prints it as "null".
		Logger.logMessage("支付请求：" + menu + "," + payWay + "," + buyDays + "," + price + ","  + coupon);
		// 获取控件
		// 要支付的金额
		amountView = (TextView) findViewById(R.id.pay_amount);
		
		// 获取控件
		backButton = (Button) findViewById(R.id.title_left_button);
		backButton.setText("返回");
		
		// 异步处理支付请求
		ToPayConfirmTask task = new ToPayConfirmTask(this);
		// Started last so that every field and view the task may read is already assigned.
		task.execute(new String[]{});
		
	}

	@Override
	public void onClick(View v) {
		// Every click, whatever the view, just closes the screen.
		finish();
	}
	
}
