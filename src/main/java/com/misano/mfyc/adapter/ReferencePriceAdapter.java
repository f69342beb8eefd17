/*
 * Feeds a two-column grid of Fashion items showing an image, title, size, collect count, a
 * struck-through reference price and an optional stock note. While noMoreData is false, getCount
 * adds a loading footer and, for an odd item count, an invisible filler cell. hasMore is never set
 * to true here: the caller sets it, and an idle scroll that ends on the last position clears it
 * and calls loadMoreListener. setData, addData and addItems forward to setItems and appendItems.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;

import java.util.ArrayList;

public class ReferencePriceAdapter extends BaseAdapter implements
		OnClickListener, OnScrollListener {

	protected LayoutInflater inflater;
	private int screenWidth;
	private ArrayList items;
	private View loadingView;
	private View emptyView;
	private AbsListView listView;
	private View backToTopButton;
	/**
	 * Only outside code sets this to true; onScrollStateChanged clears it before requesting a
	 * page.
	 */
	public boolean hasMore = false;
	/**
	 * Acts as the completion flag: when true, the footer and filler cells are dropped.
	 */
	public boolean noMoreData = false;
	protected ActionCallback loadMoreListener;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageSize;
	private DisplayImageOptions defaultImage = DisplayOptions
			.createSquareOptions(R.drawable.general_fill_default);
	/**
	 * One span object is reused on each row's new price string.
	 */
	private StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

	public ReferencePriceAdapter(Activity context, ArrayList items,
			AbsListView listView, View backToTopButton,
			ActionCallback loadMoreListener) {
		inflater = LayoutInflater.from(context);
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
		this.listView = listView;
		listView.setOnScrollListener(this);
		this.backToTopButton = backToTopButton;
		backToTopButton.setOnClickListener(this);
		this.loadMoreListener = loadMoreListener;

		loadingView = inflater.inflate(R.layout.goods_grid_loading, null);
		emptyView = inflater.inflate(R.layout.goods_grid_item, null);
		emptyView.setVisibility(View.INVISIBLE);

		screenWidth = ScreenUtils.getScreenWidth(context);
		int gridSpace = context.getResources().getDimensionPixelSize(
				R.dimen.layout_margin_medium);
		// Per-cell size for the image listener; for example, 720 px with a 10 px margin gives (720
		// - 30) / 2 = 345.
		imageSize = ListenerFactory.createGridHeightListener((screenWidth
				- gridSpace * 3) / 2);

		loadingView.setLayoutParams(new LayoutParams(screenWidth,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Leaves hasMore and noMoreData untouched, so the caller updates them. subItems must not be
	 * null, since addAll throws on null.
	 */
	public void appendItems(ArrayList subItems) {
		items.addAll(subItems);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the list by reference; unlike GoodsSelectAdapter.setItems, it does not set hasMore.
	 */
	public void setItems(ArrayList items) {
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	/** setItems under the name the search screen uses. */
	public void setData(ArrayList items) {
		setItems(items);
	}

	/** appendItems under the name the search screen uses. */
	public void addData(ArrayList subItems) {
		appendItems(subItems);
	}

	/** appendItems under the name the "new" grid uses. */
	public void addItems(ArrayList subItems) {
		appendItems(subItems);
	}

	@Override
	public int getCount() {
		// Worked numbers: 3 items give 5 positions (filler at 3, footer at 4), and 4 items give 5
		// positions (footer at 4).
		if (noMoreData) {
			return items.size();
		}
		// one slot for the loading footer, plus a blank cell when the two-column row is odd
		return items.size() % 2 == 0 ? items.size() + 1 : items.size() + 2;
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

		// Footer and filler carry no holder tag, so a recycled one is dropped and a new row is
		// inflated.
		if (convertView == loadingView || convertView == emptyView) {
			convertView = null;
		}

		if (!noMoreData) {
			if (position == getCount() - 1) {
				Logger.logMessage("\u52a0\u8f7dItem\uff0c\u63d0\u793a\u6b63\u5728\u52a0\u8f7d...");
				return loadingView;
			} else if (position == getCount() - 2 && items.size() % 2 != 0) {
				Logger.logMessage("\u52a0\u8f7dItem\uff0c\u8865\u5145\u4e00\u4e2a\u7a7a\u7684");
				return emptyView;
			}
		}

		ReferencePriceViewHolder holder;
		if (convertView == null) {
			holder = new ReferencePriceViewHolder(this);
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied.
			convertView = inflater.inflate(R.layout.goods_grid_item, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.preferential_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.size_text);
			holder.collectsView = (TextView) convertView.findViewById(R.id.collect);
			holder.priceView = (TextView)convertView.findViewById(R.id.price_text);
			holder.stockFlagView = convertView.findViewById(R.id.divider);
			holder.noteView = (TextView) convertView
					.findViewById(R.id.text_note);

			// The thumbnail is capped at half the screen width only on screens wider than 400 px.
			if (screenWidth > 400) {
				holder.thumbnail.setMaxWidth(screenWidth / 2);
			}
			convertView.setTag(holder);
		} else {
			holder = (ReferencePriceViewHolder) convertView.getTag();
		}

		Fashion fashion = (Fashion) items.get(position);

		imageLoader.displayImage(fashion.mainImage, holder.thumbnail, defaultImage,
				imageSize);
		holder.titleView.setText(fashion.name);
		// The title carries the Fashion in its tag, so a click on it can find the item.
		holder.titleView.setTag(fashion);
		holder.sizeView.setText(fashion.size);
		holder.collectsView.setText(fashion.collects);
		// The prefix is four characters and the suffix one, so the span end 5 + price length
		// covers the whole text; for example, price "120" gives 8 characters, all struck through.
		SpannableString priceString = new SpannableString("\u53c2\u8003\u4ef7:"+fashion.price+"\u5143");
		priceString.setSpan(strikethroughSpan, 0, 5+fashion.price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceView.setText(priceString);
		// The stock flag shows when state is non-empty and differs from one fixed status string;
		// the note text is updated only in that case.
		if (fashion.state != null && !"".equals(fashion.state) && !"\u6709\u8d27".equals(fashion.state)) {
			holder.stockFlagView.setVisibility(View.VISIBLE);
			holder.noteView.setText(fashion.state);
		} else {
			holder.stockFlagView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		listView.setSelection(0);
		v.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs only when scrolling stops; the back-to-top button appears once the first visible
		// position passes 10.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (listView.getFirstVisiblePosition() > 10)
				backToTopButton.setVisibility(View.VISIBLE);
			else
				backToTopButton.setVisibility(View.INVISIBLE);

			// Firing only on the last position means the loading footer must be in view, and
			// clearing hasMore first prevents a duplicate request.
			if (hasMore && view.getLastVisiblePosition() == view.getCount() - 1) {
				hasMore = false;
				loadMoreListener.onAction();
			}
		}
	}

}
