/*
 * Loads the personal recommendation list off the main thread and renders it into the home
 * fragment's layout. The constructor can open a loading dialog; doInBackground either
 * short-circuits for a logged-out user or posts the user's id for the first page of up to 50
 * items. onPostExecute closes the dialog and picks one of three views: items, not logged in, or
 * load failed. Every branch writes into owner.rootView, so the fragment's view must exist before
 * the task finishes.
 */
package com.misano.mfyc.mainui;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.model.OrderListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

class RecommendLoadTask extends android.os.AsyncTask<String, Integer, OrderListResult>
{
	final HomeFeedFragment owner;
	private LoadingDialog loadingDialog;
	
	/**
	 * Runs on the caller's thread, so the dialog appears even before execute() is called; with
	 * false the dialog stays null and onPostExecute skips it.
	 */
	public RecommendLoadTask(HomeFeedFragment owner, boolean showLoadingDialog)
	{
		this.owner = owner;
		if(showLoadingDialog)
		{
			loadingDialog = new LoadingDialog(owner.getActivity(), 
					R.style.dialog, R.layout.loading_dialog);
			loadingDialog.show();
		}
	}
	
	@Override
	protected OrderListResult doInBackground(String... args)
	{
		OrderListResult result;
		// A logged-out user gets a made-up result marked "未登录" with no request sent; onPostExecute
		// recognises that code.
		if (!owner.session.hasTempNo())
		{
			result = new OrderListResult();
			result.code = "未登录";
		} else
		{
			// Page 1 with a page size of 50; only the first six items are ever drawn.
			result = ResponseParser.parseCollectList(HttpUtil.httpPostForm(
					"http://203.0.113.10:8080/mfyc/fashionSquare/fashionRecommendData.do",
					RequestBuilder.userPage(owner.session.getTempNo(), 1, 50)));
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(OrderListResult result)
	{
		// Closed before branching, so every outcome, failures included, removes the dialog.
		if (loadingDialog != null)
			loadingDialog.cancel();
		// Order matters: no response at all, then the logged-out marker, then a server failure
		// with its message, then a missing list, then an empty list; every case but success and
		// logged-out ends in the load-failed view.
		if (result == null)
		{
			ToastUtil.showNetworkError(owner.getActivity());
			showLoadFailed();
		} else if ("未登录".equals(result.code))
		{
			showNotLoggedIn();
		} else if (!result.isSuccess())
		{
			showLoadFailed();
			ToastUtil.show(owner.getActivity(), result.message);
		} else if (result.list == null)
		{
			ToastUtil.show(owner.getActivity(), "“为你精选”加载失败，请稍候重试！");
			showLoadFailed();
		} else if (result.list.size() == 0)
		{
			showLoadFailed();
		} else
		{
			showItems(result.list);
		}
	}
	
	/**
	 * Hides the logged-in block, shows the learn-how tip as a fixed, unclickable image, and shows
	 * the test entry, whose image comes from the "猜你喜欢图片" preference and whose tap opens the dress
	 * test through the fragment.
	 */
	private void showNotLoggedIn()
	{
		Logger.logMessage("------------------刷新为你精选： 未登录");
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener imgListener = ListenerFactory.createWidthRatioListener(ScreenUtils.getScreenWidth(owner.getActivity()));
		
		owner.rootView.findViewById(com.misano.mfyc.R.id.acyIfLogin).setVisibility(
				View.GONE);
		ImageView tipView = (ImageView) owner.rootView
				.findViewById(com.misano.mfyc.R.id.acy_learn_how);
		tipView.setOnClickListener(null);
		tipView.setImageResource(com.misano.mfyc.R.drawable.home_image_learn_how);
		ImageView testBtn = (ImageView) owner.rootView
				.findViewById(com.misano.mfyc.R.id.ivTest);
		testBtn.setVisibility(View.VISIBLE);
		testBtn.setOnClickListener(owner);
		imageLoader.displayImage(
						owner.session.getString("猜你喜欢图片"), testBtn,
						imgListener);
	}
	
	/**
	 * Builds the same layout as showNotLoggedIn, so a failed or empty load shows the test entry
	 * rather than an empty block.
	 */
	private void showLoadFailed()
	{
		Logger.logMessage("------------------刷新111  未测试");
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener imgListener = ListenerFactory.createWidthRatioListener(ScreenUtils.getScreenWidth(owner.getActivity()));
		
		owner.rootView.findViewById(com.misano.mfyc.R.id.acyIfLogin).setVisibility(
				View.GONE);
		ImageView tipView = (ImageView) owner.rootView
				.findViewById(com.misano.mfyc.R.id.acy_learn_how);
		tipView.setOnClickListener(null);
		tipView.setImageResource(com.misano.mfyc.R.drawable.home_image_learn_how);
		ImageView testBtn = (ImageView) owner.rootView
				.findViewById(com.misano.mfyc.R.id.ivTest);
		testBtn.setVisibility(View.VISIBLE);
		testBtn.setOnClickListener(owner);
		imageLoader.displayImage(
						owner.session.getString("猜你喜欢图片"), testBtn,
						imgListener);
	}
	
	/**
	 * Shows the logged-in block, turns the learn-how view into a clickable title image from the
	 * "猜你喜欢标题" preference, hides the test entry, then fills up to six slots in two rows of three.
	 */
	private void showItems(ArrayList<Fashion> fashions)
	{
		Logger.logMessage("------------------刷新111  已测试");
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.listener.ImageLoadingListener imgListener = ListenerFactory.createWidthRatioListener(ScreenUtils.getScreenWidth(owner.getActivity()));
		
		View loginView = owner.rootView.findViewById(com.misano.mfyc.R.id.acyIfLogin);
		loginView.setVisibility(View.VISIBLE);
		ImageView tipView = (ImageView) owner.rootView
				.findViewById(com.misano.mfyc.R.id.acy_learn_how);
		imageLoader.displayImage(
						owner.session.getString("猜你喜欢标题"), tipView,
						imgListener);
		tipView.setOnClickListener(owner);
		ImageView testBtn = (ImageView) owner.rootView
				.findViewById(com.misano.mfyc.R.id.ivTest);
		testBtn.setVisibility(View.GONE);
		
		ImageView view;
		Fashion item;
		// Slots that an earlier load filled are hidden until this load fills them again.
		owner.rootView.findViewById(R.id.acyRemenItem_layout).setVisibility(View.GONE);
		owner.rootView.findViewById(R.id.acyRemenItem_layout1).setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps each empty slot's space in its row.
		for (int slot : new int[] { R.id.acyRemenItem1, R.id.acyRemenItem2, R.id.acyRemenItem3,
				R.id.acyRemenItem4, R.id.acyRemenItem5, R.id.acyRemenItem6 })
			owner.rootView.findViewById(slot).setVisibility(View.INVISIBLE);
		// Each slot's tag holds the item id, which HomeFeedFragment.onClick passes to
		// DetailActivity as "id".
		if (fashions.size() > 0)
		{
			item = fashions.get(0);
			owner.rootView.findViewById(com.misano.mfyc.R.id.acyRemenItem_layout)
					.setVisibility(View.VISIBLE);
			view = (ImageView) owner.rootView
					.findViewById(com.misano.mfyc.R.id.acyRemenItem1);
			view.setVisibility(View.VISIBLE);
			view.setTag(item.id);
			view.setOnClickListener(owner);
			imageLoader.displayImage(item.mainImage,view);
		}
		if (fashions.size() > 1)
		{
			item = fashions.get(1);
			view = (ImageView) owner.rootView
					.findViewById(com.misano.mfyc.R.id.acyRemenItem2);
			view.setVisibility(View.VISIBLE);
			view.setTag(item.id);
			view.setOnClickListener(owner);
			imageLoader.displayImage(item.mainImage,view);
		}
		if (fashions.size() > 2)
		{
			item = fashions.get(2);
			view = (ImageView) owner.rootView
					.findViewById(com.misano.mfyc.R.id.acyRemenItem3);
			view.setVisibility(View.VISIBLE);
			view.setTag(item.id);
			view.setOnClickListener(owner);
			imageLoader.displayImage(item.mainImage,view);
		}
		// The second row appears only from the fourth item; with 5 items, slots 4 and 5 show and
		// slot 6 stays invisible.
		if (fashions.size() > 3)
		{
			item = fashions.get(3);
			owner.rootView.findViewById(com.misano.mfyc.R.id.acyRemenItem_layout1)
					.setVisibility(View.VISIBLE);
			view = (ImageView) owner.rootView
					.findViewById(com.misano.mfyc.R.id.acyRemenItem4);
			view.setVisibility(View.VISIBLE);
			view.setTag(item.id);
			view.setOnClickListener(owner);
			imageLoader.displayImage(item.mainImage,view);
		}
		if (fashions.size() > 4)
		{
			item = fashions.get(4);
			view = (ImageView) owner.rootView
					.findViewById(com.misano.mfyc.R.id.acyRemenItem5);
			view.setVisibility(View.VISIBLE);
			view.setTag(item.id);
			view.setOnClickListener(owner);
			imageLoader.displayImage(item.mainImage,view);
		}
		if (fashions.size() > 5)
		{
			item = fashions.get(5);
			view = (ImageView) owner.rootView
					.findViewById(com.misano.mfyc.R.id.acyRemenItem6);
			view.setVisibility(View.VISIBLE);
			view.setTag(item.id);
			view.setOnClickListener(owner);
			imageLoader.displayImage(item.mainImage,view);
		}
	}
}
