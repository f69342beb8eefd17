/*
 * Feeds an image grid of ThemeItem entries with one trailing loading footer, and forwards scroll
 * events to an optional ListScrollToggle. A load task sets loaded and noMore and then calls
 * appendItems, which turns them into hasMore and complete. Once complete is true, the footer is
 * gone. When scrolling stops with the footer as the last visible position, loadMoreListener fires
 * and hasMore is cleared until the next appendItems.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.ListScrollToggle;
import com.misano.mfyc.model.ThemeItem;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter implements OnClickListener,
		OnScrollListener {

	protected LayoutInflater inflater;
	private int screenWidth;
	private ArrayList items;

	private View loadingView;
	private AbsListView listView;
	private View backToTopButton;
	public boolean hasMore = false;
	public boolean complete = false;
	protected ActionCallback loadMoreListener;
	/**
	 * May be null; scroll events are passed on to it only when it is present.
	 */
	private ListScrollToggle scrollListener;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageSize;
	private DisplayImageOptions defaultImage = DisplayOptions
			.createSquareOptions(R.drawable.general_fill_default);

	/**
	 * A non-null list is kept by reference, so appendItems also grows the caller's list.
	 */
	public ImageGridAdapter(Activity context, ArrayList items,
			AbsListView listView, View backToTopButton,
			ListScrollToggle scrollListener, ActionCallback loadMoreListener) {
		inflater = LayoutInflater.from(context);
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}

		this.scrollListener = scrollListener;

		this.listView = listView;
		listView.setOnScrollListener(this);
		this.backToTopButton = backToTopButton;
		backToTopButton.setOnClickListener(this);
		this.loadMoreListener = loadMoreListener;

		loadingView = inflater.inflate(R.layout.goods_grid_loading, null);

		screenWidth = ScreenUtils.getScreenWidth(context);
		int gridSpace = context.getResources().getDimensionPixelSize(
				R.dimen.layout_margin);
		// Width handed to the image listener; for example, 720 px minus two 16 px margins gives
		// 688.
		imageSize = ListenerFactory
				.createWidthRatioListener((screenWidth - gridSpace - gridSpace));

		loadingView.setLayoutParams(new LayoutParams(screenWidth,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Set by the load task: a page has come back (loaded), and whether it was the last (noMore).
	 * appendItems turns them into hasMore and complete.
	 */
	public boolean loaded = false;
	public boolean noMore = false;

	/**
	 * Worked cases: loaded true with noMore false gives hasMore true and complete false. noMore
	 * true gives hasMore false and complete true, which removes the footer. subItems must not be
	 * null, since addAll throws on null.
	 */
	public void appendItems(ArrayList subItems) {
		hasMore = loaded && !noMore;
		complete = noMore;
		items.addAll(subItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (complete) {
			return items.size();
		}
		// One extra position for the footer, with no filler cell; for example, 6 items give 7
		// positions, and the footer sits at 6.
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The footer has no holder tag, so it must never be reused as an image row.
		if (convertView == loadingView) {
			convertView = null;
		}

		if (!complete && position == getCount() - 1) {
			return loadingView;
		}

		ImageGridViewHolder holder;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = inflater.inflate(R.layout.largeimage_item, parent,
					false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.preferential_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		ThemeItem item = (ThemeItem) items.get(position);

		imageLoader.displayImage(item.image, holder.image, defaultImage, imageSize);
		// The item is tagged on the image view so a click handler can read it back.
		holder.image.setTag(item);
		// and on the frame around it, where the topic list's click reads it
		convertView.findViewById(R.id.select_box_wrap).setTag(item);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		listView.setSelection(0);
		v.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The toggle receives the state before this adapter's own idle handling runs.
		if (scrollListener != null) {
			scrollListener.handleScrollState(view, scrollState);
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The back-to-top threshold here is 5 positions.
			if (listView.getFirstVisiblePosition() > 5)
				backToTopButton.setVisibility(View.VISIBLE);
			else
				backToTopButton.setVisibility(View.INVISIBLE);

			// hasMore is cleared before the callback, so each armed state triggers at most one
			// load.
			if (hasMore && view.getLastVisiblePosition() == view.getCount() - 1) {
				hasMore = false;
				loadMoreListener.onAction();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Scroll events go only to the toggle; the adapter itself does nothing with them.
		if (scrollListener != null) {
			scrollListener.handleScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

}
