/*
 * Pages through a fixed list of views, one page per list entry. Each view is added to the
 * container when its page is created and removed when its page is destroyed.
 */
package com.misano.mfyc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	private List views;
	
	public ViewListPagerAdapter(List views) {
		this.views=views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)this.views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inserts at child index 0 and returns the view itself as the page key, which
		// isViewFromObject then matches by identity.
		container.addView((View)this.views.get(position),0);
		return this.views.get(position);
	}

	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
