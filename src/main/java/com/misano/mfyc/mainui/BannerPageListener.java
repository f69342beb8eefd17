/*
 * Keeps the banner's indicator dots in step with the pager: on each page selection exactly one dot
 * gets the selected drawable and every other dot the normal one.
 */
package com.misano.mfyc.mainui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.misano.mfyc.R;

class BannerPageListener implements OnPageChangeListener
{
	final HomeFeedFragment owner;
	
	BannerPageListener(
			HomeFeedFragment owner, 
			ImageView[] dotImageViews)
	{
		this.owner = owner;
		this.dotImageViews = dotImageViews;
	}
	
	private final ImageView[] dotImageViews;
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{ }
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{ }
	
	// 页面切换时高亮对应的指示点
	@Override
	public void onPageSelected(int position)
	{
		for (int i = 0; i < dotImageViews.length; i++)
		{
			// The looping pager can report positions past the dot count, so the position is
			// wrapped; with 3 dots, position 7 lights dot 1.
			int targetIndex = position % dotImageViews.length;
			if (i == targetIndex)
			{
				dotImageViews[i]
						.setBackgroundResource(R.drawable.dot_selected);
			} else
			{
				dotImageViews[i].setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
}
