/*
 * Pages endlessly through a fixed list of ImageViews. Each pager position maps to images[position
 * % size], and that same ImageView object is added to the ViewPager when its page is created and
 * removed when its page is destroyed.
 */
package com.misano.mfyc.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class LoopImagePagerAdapter extends PagerAdapter {

	private ArrayList images; //轮换图片的集合
	public LoopImagePagerAdapter(ArrayList images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE; //返回一个非常大的值，假装可以无限循环
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so views match their pages by
		// identity.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		ImageView view = (ImageView)this.images.get(position % this.images.size());
		ViewPager viewPager = (ViewPager) container;
		viewPager.removeView(view);//删除页卡
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView view = (ImageView) this.images.get(position % this.images.size());
		try {
			ViewPager viewPager = (ViewPager) container;
			viewPager.addView(view, 0);// 添加页卡
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
