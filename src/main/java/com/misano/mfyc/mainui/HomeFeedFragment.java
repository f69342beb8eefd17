/*
 * Builds the home feed screen and routes its taps. Creating the view wires the click targets,
 * fills the banner pager from a comma-separated image list kept in preferences, shows a default
 * category strip that a config request later replaces, and starts the today and personal
 * recommendation loads, plus a user-center check when logged in. Helper listeners and tasks in
 * this package reach back into the fragment's package-private fields (rootView, session,
 * categoryAdapter, pullDownView), so onCreateView must set these before any of them runs. The
 * static needsRefresh flag lets other screens ask for a personal recommendation reload the next
 * time this fragment is shown.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.adapter.InfiniteImageAdapter;
import com.misano.mfyc.adapter.LoopImagePagerAdapter;
import com.misano.mfyc.base.ContentFragment;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.task.MagicPackageCheckTask;
import com.misano.mfyc.task.SysConfigTask;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.ui.DetailActivity;
import com.misano.mfyc.ui.DressTestActivity;
import com.misano.mfyc.ui.FenLeiActivity;
import com.misano.mfyc.ui.ForYouActivity;
import com.misano.mfyc.ui.LoginActivity;
import com.misano.mfyc.ui.ServiceHelpActivity;
import com.misano.mfyc.ui.SpecialDetailActivity;
import com.misano.mfyc.ui.TopicListActivity;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.widget.DefaultPullDownElastic;
import com.misano.mfyc.widget.HorizontalListView;
import com.misano.mfyc.widget.PullDownScrollView;

import java.util.ArrayList;

public class HomeFeedFragment extends ContentFragment implements View.OnClickListener
{
	/**
	 * Inflated page layout; the tasks look up their target views in it, so it must stay the view
	 * returned by onCreateView.
	 */
	View rootView;
	// today's recommendation block (TodayRecommendTask); it lives in rootView
	View headerView;
	private ScrollView scrollView;
	private View backToTopButton;
	PullDownScrollView pullDownView;
	
	/**
	 * Preferences holder shared with the tasks; hasTempNo() decides the logged-in branches here
	 * and in RecommendLoadTask.
	 */
	AppPreferences session;
	
	/**
	 * Category strip adapter; CategoryLoadCallback swaps its items and CategoryClickListener reads
	 * them back by position.
	 */
	InfiniteImageAdapter categoryAdapter;

	private MagicSlotManager deliveryCart;
	
	/**
	 * Static so any screen can request a reload; reloadRecommend consumes it.
	 */
	public static boolean needsRefresh = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.logMessage("onCreateView：潮流广场");
		
		rootView = inflater.inflate(com.misano.mfyc.R.layout.home_page_fragment, null);
		// headerView and rootView are the same view, so lookups through either one search the
		// whole page.
		headerView = rootView;
		backToTopButton = rootView.findViewById(com.misano.mfyc.R.id.backToTopLayout);
		scrollView = (ScrollView) rootView.findViewById(com.misano.mfyc.R.id.container);
		backToTopButton.setOnClickListener(this);
		rootView.findViewById(com.misano.mfyc.R.id.categoryLayout).setOnClickListener(this);
		rootView.findViewById(com.misano.mfyc.R.id.acyWatchAll).setOnClickListener(this);
		session = AppPreferences.getInstance(getActivity());
		// The cart manager drives the magic-slot button and is refreshed on every resume and
		// unhide.
		deliveryCart = new MagicSlotManager(getActivity(), 
				(Button)rootView.findViewById(com.misano.mfyc.R.id.magicSlotButton));

		// Cleared before the loads start, as they already fetch current data.
		needsRefresh = false;
		
		// initBanner must run after session is set, since it reads the image list from
		// preferences.
		initBanner();
		initCategories();
		
		// True makes each task show a loading dialog from its constructor, before the request
		// starts.
		new TodayRecommendTask(this, true).execute(new String[0]);
		new RecommendLoadTask(this, true).execute(new String[0]);
		
		// The user-center result is used only to decide whether to show the return reminder
		// dialog.
		if(session.hasTempNo())
		{
			new UserCenterTask(getActivity(), false, new ReceiptCheckCallback(this)).execute(new String[0]);
		}
		
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Covers returning from another activity; tab switches in MENUActivity use hide and show
		// and arrive through onHiddenChanged instead.
		if(deliveryCart != null)
			deliveryCart.refreshCart();
		// isHidden keeps a tab that sits behind another from reloading while off screen.
		if(!this.isHidden() && needsRefresh)
		{
			reloadRecommend();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if(deliveryCart != null)
			deliveryCart.refreshCart();
		// Reloads only on becoming visible, so a flag set while hidden waits until the user comes
		// back to this tab.
		if (!hidden && needsRefresh)
		{
			reloadRecommend();
		}
	}

	private void reloadRecommend()
	{// 刷新页面--更新为你精选
		Logger.logMessage("更新为你精选");
		// Clearing first means a resume followed by an unhide starts only one reload.
		needsRefresh = false;
		new RecommendLoadTask(this,true)
				.execute(new String[0]);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		// Dispatch is by view id; item views carry a server id as their tag (RecommendLoadTask
		// sets it on the acyRemenItem slots), and the String casts rely on that.
		switch (v.getId())
		{
			case com.misano.mfyc.R.id.acy_learn_how:
				intent = new Intent(getActivity(), ForYouActivity.class);
				startActivity(intent);
				break;
			
			case com.misano.mfyc.R.id.passwordLayout:
				// When logged in, the chain runs MagicPackageCheckTask, then WalletCheckCallback,
				// and on a purchase UserCenterTask and RealNameCheckCallback, which picks the
				// wallet screen.
				if (!session.hasTempNo())
				{
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else
				{
					new MagicPackageCheckTask(this.getActivity(),
									new WalletCheckCallback(this))
							.execute(new String[0]);
				}
				break;
			
			case com.misano.mfyc.R.id.backToTopLayout:
				scrollView.scrollTo(0, 0);
				break;
			case com.misano.mfyc.R.id.categoryLayout:
				startActivity(new Intent(getActivity(), FenLeiActivity.class));
				break;
			
			case com.misano.mfyc.R.id.acy_clothes:
				startActivity(new Intent(getActivity(), FenLeiActivity.class));
				break;
			
			case com.misano.mfyc.R.id.ivTest:
				startActivity(new Intent(getActivity(), DressTestActivity.class));
				break;
			
			case com.misano.mfyc.R.id.acyWatchAll:
				startActivity(new Intent(getActivity(), TopicListActivity.class));
				break;
			
			case com.misano.mfyc.R.id.todrecommendtitle2:
			case com.misano.mfyc.R.id.more:
			case com.misano.mfyc.R.id.acyTopic1image:
			case com.misano.mfyc.R.id.acyTopic1Content:
				startActivity(new Intent(
						getActivity(), SpecialDetailActivity.class).putExtra(
						"SpecialID", (String) v.getTag()));
				break;
			
			case com.misano.mfyc.R.id.todrecommendpic0:
			case com.misano.mfyc.R.id.todrecommendpic1:
			case com.misano.mfyc.R.id.todrecommendpic2:
			case com.misano.mfyc.R.id.todrecommendpic3:
			case com.misano.mfyc.R.id.todrecommendpic4:
			case com.misano.mfyc.R.id.pictures:
			case com.misano.mfyc.R.id.acyRemenItem1:
			case com.misano.mfyc.R.id.acyRemenItem2:
			case com.misano.mfyc.R.id.acyRemenItem3:
			case com.misano.mfyc.R.id.acyRemenItem4:
			case com.misano.mfyc.R.id.acyRemenItem5:
			case com.misano.mfyc.R.id.acyRemenItem6:
				intent = new Intent(getActivity(), DetailActivity.class);
				intent.putExtra("id", (String) v.getTag());
				startActivity(intent);
				break;
			
			case com.misano.mfyc.R.id.acyBestChoiceImage1:
			case com.misano.mfyc.R.id.acyBestChoiceImage2:
			case com.misano.mfyc.R.id.acyBestChoiceImage3:
			case com.misano.mfyc.R.id.acyBestChoiceImage4:
			case com.misano.mfyc.R.id.acyBestChoiceImage5:
			case com.misano.mfyc.R.id.acyBestChoiceImage6:
				startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("id",
						(String) v.getTag()));
				break;
			
			// Banner images are created in code without an id, so their taps land here and open
			// the service guide.
			default:
				Intent helpIntent = new Intent(getActivity(),
						ServiceHelpActivity.class);
				helpIntent.putExtra("Title", "服务指南");
				startActivity(helpIntent);
				break;
		}
	}

	/**
	 * 初始化首页广告条
	 */
	private void initBanner()
	{
		// Set before the early returns so this target works even when no banner images are
		// configured.
		rootView.findViewById(com.misano.mfyc.R.id.passwordLayout).setOnClickListener(this);
		String serviceGuideImgStr = session.getString("服务指南");
		if (serviceGuideImgStr == null || "".equals(serviceGuideImgStr))
			return;

		// Example: "u1,u2,u3" yields three pages and three dots.
		String[] guideImageUrls = serviceGuideImgStr.split(",");
		if (guideImageUrls == null || guideImageUrls.length == 0)
			return;
		
		LinearLayout indicator = (LinearLayout) rootView.findViewById(com.misano.mfyc.R.id.linearLayout01);
		ViewPager sliderPager = (ViewPager) rootView.findViewById(com.misano.mfyc.R.id.viewPager);
		ArrayList<View> imageList = new ArrayList<View>();
		
		DisplayImageOptions options = 
				DisplayOptions.createSquareOptions(
						R.drawable.empty_image_temp);
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener = 
				ListenerFactory.createPagerHeightListener(
						getActivity(), sliderPager);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		for (String imageUrl : guideImageUrls)
		{
			ImageView sliderImage = new ImageView(getActivity());
			sliderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			sliderImage.setAdjustViewBounds(true);
			sliderImage.setOnClickListener(this);
			imageList.add(sliderImage);
			imageLoader.displayImage(imageUrl, sliderImage, options, listener);
		}
		
		ImageView[] dotImageViews = new ImageView[imageList.size()];
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 5;
		params.rightMargin = 5;
		// One dot per page, the first one selected to match page 0 before any page-change event
		// arrives.
		for (int i = 0; i < dotImageViews.length; i++)
		{
			ImageView imageView = new ImageView(getActivity());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			dotImageViews[i] = imageView;
			if (i == 0)
			{
				dotImageViews[i].setBackgroundResource(R.drawable.dot_selected);
			} else
			{
				dotImageViews[i]
						.setBackgroundResource(R.drawable.dot_normal);
			}
			indicator.addView(imageView, params);
		}
		
		sliderPager.setAdapter(new LoopImagePagerAdapter(imageList));
		sliderPager.setOnPageChangeListener(new BannerPageListener(this, dotImageViews));
		startBannerAutoScroll(sliderPager);
	}
	
	
	/**
	 * 启动首页广告条自动滑动任务
	 */
	private void startBannerAutoScroll(ViewPager viewPager)
	{
		// A Handler created here binds to the calling thread's looper, the main thread during
		// onCreateView, where the task then keeps running.
		Handler handler = new Handler();
		handler.post(new BannerAutoScrollTask(this, handler, viewPager));
	}
	
	/**
	 * 初始化下拉刷新和服装分类栏
	 */
	private void initCategories()
	{
		pullDownView = ((PullDownScrollView) rootView
				.findViewById(com.misano.mfyc.R.id.scrollContent));
		pullDownView.setRefreshListener(new FeedRefreshListener(this));
		pullDownView.setPullDownElastic(new DefaultPullDownElastic(getActivity()));
		
		CategoryClickListener categoryClickListener = 
				new CategoryClickListener(this);
		
		HorizontalListView categoryGridView = 
				(HorizontalListView) rootView.findViewById(com.misano.mfyc.R.id.categoryGridView);
		categoryGridView.setOnItemClickListener(categoryClickListener);
		
		// Default categories shown until the config request replaces them; a failed request leaves
		// these in place.
		ArrayList<String> categories = new ArrayList<String>();
		categories.add("连衣裙");
		categories.add("衬衫");
		categories.add("T恤&卫衣");
		categories.add("毛衣&针织衫");
		categories.add("外套&大衣");
		categories.add("裤装");
		categories.add("半裙");
		categories.add("全部");
		
		categoryAdapter = new InfiniteImageAdapter(getActivity(), categories);
		categoryGridView.setAdapter(categoryAdapter);
		// The request is by config key; the callback gets the value in SimpleRef.id as a
		// comma-separated list.
		new SysConfigTask(getActivity(), new CategoryLoadCallback(this))
				.execute(new String[]{"服装分类顺序"});
	}

}
