/*
 * On pull-down refresh, reloads both recommendation blocks of the home feed.
 */
package com.misano.mfyc.mainui;

import com.misano.mfyc.widget.PullDownScrollView;
import com.misano.mfyc.widget.RefreshListener;

class FeedRefreshListener implements RefreshListener
{
	final HomeFeedFragment owner;
	
	FeedRefreshListener(HomeFeedFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onRefresh()
	{// 下拉刷新时重新加载两个推荐区
		// False means neither task opens a loading dialog during a pull refresh.
		new TodayRecommendTask(owner, false).execute(new String[0]);
		new RecommendLoadTask(owner, false).execute(new String[0]);
	}
}
