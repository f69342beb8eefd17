/*
 * Advances a banner pager by one page per run and reposts itself on the same handler every 7000
 * ms.
 */
package com.misano.mfyc.mainui;

import android.os.Handler;
import android.support.v4.view.ViewPager;

class BannerAutoScrollTask implements Runnable
{
	final HomeFeedFragment owner;

	private final Handler handler;
	private final ViewPager pager;

	BannerAutoScrollTask(HomeFeedFragment owner, Handler handler,
			ViewPager pager)
	{
		this.owner = owner;
		this.handler = handler;
		this.pager = pager;
	}

	@Override
	public void run()
	{
		// Reposting comes first, so the loop keeps ticking; the first run, from post(), moves the
		// banner at once.
		handler.postDelayed(this, 7000);
		pager.setCurrentItem(pager.getCurrentItem() + 1, true);
	}
}
