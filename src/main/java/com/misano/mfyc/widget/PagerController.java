package com.misano.mfyc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misano.mfyc.adapter.ViewListPagerAdapter;

import java.util.ArrayList;

/**
 * Shows the views as pages of the pager, with one dot per page in the given layout; the dot of the
 * page shown is dark.
 */
public class PagerController {

	private final Activity activity;
	private final ViewPager pager;
	private final LinearLayout points;
	private final ArrayList<View> pages;

	public PagerController(Activity activity, ViewPager pager, LinearLayout points, ArrayList<View> pages) {
		this.activity = activity;
		this.pager = pager;
		this.points = points;
		this.pages = pages;
	}

	public void setup() {
		int size = (int) (8 * activity.getResources().getDisplayMetrics().density);
		points.removeAllViews();
		for (int i = 0; i < pages.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = size / 2;
			lp.rightMargin = size / 2;
			points.addView(new ImageView(activity), lp);
		}
		pager.setAdapter(new ViewListPagerAdapter(pages));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPoint(position);
			}
		});
		showPoint(pager.getCurrentItem());
	}

	public void showPage(int page) {
		pager.setCurrentItem(page);
	}

	private void showPoint(int page) {
		for (int i = 0; i < points.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == page ? Color.parseColor("#62605C") : Color.parseColor("#D0CCC4"));
			points.getChildAt(i).setBackgroundDrawable(dot);
		}
	}
}
