/*
 * Launch screen. onCreate sets a JPush alias once, guarded by a preference flag, creates an
 * InitHandler and shows a StartupPopup built with an InitTask. initPages builds a three-page
 * ViewPager with a dot indicator; the last page holds close and dress_now buttons wired to one
 * InitClickListener. goToMenu finishes this activity and opens MENUActivity, and any activity
 * result leads there too. JPush onResume and onPause run alongside the matching lifecycle
 * callbacks.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.ViewListPagerAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.mainui.MENUActivity;
import com.misano.mfyc.widget.StartupPopup;

import java.util.ArrayList;
import java.util.HashMap;

public class InitActivity extends BaseActivity {

	ImageView pageOneImage;

	ImageView pageTwoImage;

	ImageView pageThreeImage;

	Handler handler;

	HashMap<String, String> cache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_01);

		// The flag is cleared right after the call, so the alias is set only on the first launch
		// that finds the flag set.
		if (prefs.isFirstJPush()) {

			cn.jpush.android.api.JPushInterface.setAlias(this.getApplicationContext(),"",null);

			prefs.setFirstJPush(false);
		}

		handler = new InitHandler(this);

		StartupPopup popup = new StartupPopup(this,
				new InitTask(this));
		popup.show();
	}

	/**
	 * Must run after setContentView, because it looks up viewpager, head and page_indicator in the
	 * activity layout.
	 */
	final void initPages() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		findViewById(R.id.head).setVisibility(View.VISIBLE);

		LayoutInflater inflater = LayoutInflater.from(this);
		ArrayList<View> viewList = new ArrayList<View>();
		View view;

		// 第一个页面图片
		view = inflater.inflate(R.layout.view_pm_01_1, null);
		pageOneImage = (ImageView) view.findViewById(R.id.image1);
		viewList.add(view);

		// 第二个页面图片
		view = inflater.inflate(R.layout.view_pm_01_2, null);
		pageTwoImage = (ImageView) view.findViewById(R.id.image2);
		viewList.add(view);

		// 第三个页面图片
		view = inflater.inflate(R.layout.view_pm_01_3, null);

		// Only the third page gets click handling, so close and dress_now are reachable only after
		// swiping to the end.
		pageThreeImage = (ImageView) view.findViewById(R.id.image3);
		InitClickListener clickListener = new InitClickListener(this);
		view.findViewById(R.id.close).setOnClickListener(clickListener);
		view.findViewById(R.id.dress_now).setOnClickListener(clickListener);

		viewList.add(view);

		ViewListPagerAdapter adapter = new ViewListPagerAdapter(viewList);
		viewPager.setAdapter(adapter);

		LinearLayout indicator = (LinearLayout) findViewById(R.id.page_indicator);
		// One dot per page, so three dots; only the first starts as indicator_on, matching the
		// pager's first page.
		ImageView[] imgs = new ImageView[viewList.size()];
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;

		for (int i = 0; i < imgs.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			imgs[i] = img;
			if (i == 0) {
				imgs[i].setBackgroundResource(R.drawable.indicator_on);
			} else {
				imgs[i].setBackgroundResource(R.drawable.indicator_off);
			}
			indicator.addView(img, layoutParams);
		}

		// The listener is given the dot array so it can change which dot is shown as on when the
		// page changes.
		viewPager.setOnPageChangeListener(new InitPageChangeListener(this, imgs));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Leaves for the menu regardless of request code or result code.
		goToMenu();
	}

	final void goToMenu() {
		// finish only schedules the close, so startActivity on the next line still runs and opens
		// the menu.
		finish();

		Intent intent = new Intent(this, MENUActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		// The calls on cn.jpush.android.api.JPushInterface come in pairs: onResume before
		// super.onResume and onPause before super.onPause.
		cn.jpush.android.api.JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		cn.jpush.android.api.JPushInterface.onPause(this);
		super.onPause();
	}
}
