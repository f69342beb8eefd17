/*
 * Lets the user pick a birthday month and day on two wheels backed by the months and days string
 * arrays. The Month and Day extras preselect the entry with equal text. Submit returns the chosen
 * texts under the same keys with RESULT_OK, while the province button closes without a result.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 生日设置
 * 
 */
public class BirthdayActivity extends BaseActivity {

	/**
	 * 控件
	 */
	private WheelView monthWheel, dayWheel;

	/**
	 * 数据
	 */
	private ArrayWheelAdapter<String> monthAdapter, dayAdapter;

	/**
	 * 文本字符串
	 */
	private String[] months, days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birthday);

		// 绑定控件
		monthWheel = (WheelView) findViewById(R.id.month);
		dayWheel = (WheelView) findViewById(R.id.day);

		// 初始化数据
		months = getResources().getStringArray(R.array.months);
		days = getResources().getStringArray(R.array.days);
		monthAdapter = new ArrayWheelAdapter<String>(this, months);
		dayAdapter = new ArrayWheelAdapter<String>(this, days);

		// 初始化
		monthWheel.setViewAdapter(monthAdapter);
		dayWheel.setViewAdapter(dayAdapter);

		String month = getIntent().getStringExtra("Month");
		String day = getIntent().getStringExtra("Day");
		if (month != null) {
			// The loop has no break, so the last equal entry wins. A value with no match leaves
			// the wheel at its initial item.
			for (int i = 0; i < months.length; i++) {
				if (month.equals(months[i])) {
					monthWheel.setCurrentItem(i);
				}
			}
		}
		if (day != null) {
			for (int i = 0; i < days.length; i++) {
				if (day.equals(days[i])) {
					dayWheel.setCurrentItem(i);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.province:
			// Finishing without setResult gives the caller RESULT_CANCELED.
			finish();
			break;
		case R.id.bottomsubmit:
			Intent i = new Intent();
			// The array text is returned rather than an index, so the caller gets back values in
			// the same form as the extras it sent.
			i.putExtra("Month", months[monthWheel.getCurrentItem()]);
			i.putExtra("Day", days[dayWheel.getCurrentItem()]);
			setResult(RESULT_OK, i);
			finish();
			break;
		default:
			break;
		}
	}

}
