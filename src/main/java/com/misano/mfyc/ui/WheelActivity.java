/*
 * Lets the user pick one string from a resource array on a wheel. The "What" extra chooses the
 * array; a missing extra reads as 0 and matches no case. The "Current" extra preselects a matching
 * entry. Confirming returns the chosen string under "Data" with RESULT_OK. The left button closes
 * without setting a result, so the caller gets Android's default RESULT_CANCELED.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

import kankan.wheel.widget.WheelView;

/**
 * 滚轮选项选择页面
 */
public class WheelActivity extends BaseActivity {

	// 滚轮展示布局
	private WheelView wheelView;

	// 滚轮数据
	private String[] items;

	// 滚轮适配器
	private kankan.wheel.widget.adapters.ArrayWheelAdapter<String> wheelAdapter;

	// 当前控件的序号
	private int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wheel);

		wheelView = (WheelView) findViewById(R.id.wheelView);

		// 获取控件的序号
		selectedIndex = getIntent().getIntExtra("What", 0);
		// Every case sets the same foreground and differs only in the array: What=2 loads
		// array_weight, What=21 loads array_kuaidi.
		switch (selectedIndex) {
		case 1:
			items = getResources().getStringArray(R.array.array_height);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 2:
			items = getResources().getStringArray(R.array.array_weight);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 3:
			items = getResources().getStringArray(R.array.array_bar_size);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 4:
			items = getResources().getStringArray(R.array.array_brassiere);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 5:
			items = getResources().getStringArray(R.array.array_bust);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 6:
			items = getResources().getStringArray(R.array.array_waistline);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 7:
			items = getResources().getStringArray(R.array.array_hipline);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 8:
			items = getResources().getStringArray(R.array.array_shoulder);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 9:
			items = getResources().getStringArray(R.array.array_status);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 10:
			items = getResources().getStringArray(R.array.array_wish);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 11:
			items = getResources().getStringArray(R.array.array_neck);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 12:
			items = getResources().getStringArray(R.array.array_habitus);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 13:
			items = getResources().getStringArray(R.array.array_size);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 14:
			items = getResources().getStringArray(R.array.array_age_group);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 15:
			items = getResources().getStringArray(R.array.array_occupation);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 16:
			items = getResources().getStringArray(R.array.array_style);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 17:
			items = getResources().getStringArray(R.array.array_avoid_colour);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 18:
			items = getResources().getStringArray(R.array.array_avoid_pic);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 19:
			items = getResources().getStringArray(R.array.array_avoid_tec);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 20:
			items = getResources().getStringArray(R.array.array_buy_day);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		case 21:
			items = getResources().getStringArray(R.array.array_kuaidi);
			wheelView.setWheelForeground(R.drawable.wheel_val);
			break;
		default:
			break;
		}

		// Built from whatever array the switch left in items.
		wheelAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(this, items);

		wheelView.setViewAdapter(wheelAdapter);
		
		// 默认选中的项
		String current = getIntent().getStringExtra("Current");
		if (current != null) {
			// The loop does not stop at a match, so if a value repeats the last equal entry is
			// selected; no match leaves the wheel's default item.
			for (int i = 0; i < items.length; i++) {
				if (current.equals(items[i])) {
					wheelView.setCurrentItem(i);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左侧按钮
		case R.id.title_left_button:
			finish();
			break;
		// 右侧按钮
		case R.id.title_right_button:
			Intent intent = new Intent();
			// 选中的项在数据集内的位置
			int which = wheelView.getCurrentItem();
			intent.putExtra("Data", items[which]);

			// The only path that reports RESULT_OK.
			setResult(Activity.RESULT_OK, intent);

			finish();
			break;
		}
	}


}
