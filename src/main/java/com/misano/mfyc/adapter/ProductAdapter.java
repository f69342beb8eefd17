/*
 * Feeds Fashion products into product_item rows, followed by one shared load-more footer row until
 * noMore is set. It registers itself as the list's scroll listener and as the back-to-top button's
 * click listener. Idle scroll states toggle that button, and when loading is true and the last row
 * is on screen it clears loading and calls the ActionCallback. New pages arrive through addItems
 * or appendData, setItems replaces the list, and scroll events are passed on to an optional
 * ListScrollToggle.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.ListScrollToggle;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter implements OnClickListener,
		OnScrollListener {
	/**
	 * Armed by setting it true. The next idle scroll that shows the last row consumes it, so each
	 * arming yields at most one onAction call.
	 */
	public boolean loading = false;
	/**
	 * When true, the footer row is left out and getCount equals the item count.
	 */
	public boolean noMore = false;

	protected LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader
			.getInstance();

	private ArrayList items;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener imageSize;
	private AbsListView listView;
	private View moreButton;
	protected ActionCallback loadListener;
	private int itemWidth;
	private View footerView;
	private StrikethroughSpan strikeSpan = new StrikethroughSpan();
	private ListScrollToggle scrollListener;

	public ProductAdapter(Activity activity, ArrayList items,
			AbsListView listView, View moreButton,
			ListScrollToggle scrollListener, ActionCallback listener) {

		inflater = LayoutInflater.from(activity);
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
		displayOptions = DisplayOptions.createSquareOptions(R.drawable.icon_def);
		this.scrollListener = scrollListener;
		this.listView = listView;
		listView.setOnScrollListener(this);
		this.moreButton = moreButton;
		this.moreButton.setOnClickListener(this);
		this.loadListener = listener;// 加载更多
		this.footerView = inflater.inflate(R.layout.load_more_footer, null);
		this.itemWidth = ScreenUtils.getScreenWidth(activity);
		
		Resources res = activity.getResources();
		int imagePadding = res.getDimensionPixelSize(R.dimen.image_padding);
		// Image width is the screen width less padding on both sides, e.g. 720 - 16 - 16 = 688
		// pixels with a 16-pixel padding.
		int imageSize = itemWidth - imagePadding - imagePadding;
		this.imageSize = ListenerFactory.createWidthRatioListener(imageSize);
		// The footer is inflated without a parent, so it is given full screen width here.
		this.footerView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void addItems(ArrayList items) {
		// Appends to the held list itself, so a list passed in earlier grows as well.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/** addItems under the name the load tasks use. */
	public void appendData(ArrayList items) {
		addItems(items);
	}
	
	public void setItems(ArrayList items) {
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra position for the footer while more may load, e.g. 20 items give 21 rows.
		return noMore ? items.size() : (items.size() + 1);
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
		// A recycled footer has no holder tag, so it must not be reused as a product row. Dropping
		// it forces a fresh inflate below.
		if (convertView == footerView) {
			convertView = null;
		}
		// The last position is the footer whenever noMore is false.
		if (!noMore && position == getCount() - 1) {
			convertView = footerView;
		} else {
			ProductViewHolder holder;
			if (convertView == null) {
				holder = new ProductViewHolder(this);
				convertView = inflater.inflate(R.layout.product_item, null);
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.thumbnail);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.remarkView = (TextView) convertView
						.findViewById(R.id.remark);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				
				holder.tagView = convertView.findViewById(R.id.tag_price_img);
				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder) convertView.getTag();
			}
			Fashion entity = (Fashion) items.get(position);
			imageLoader.displayImage(entity.mainImage,holder.thumbnail,displayOptions, imageSize);
			holder.titleView.setTag(entity);
			
			// Reset on every bind so a recycled row always shows the price tag.
			holder.tagView.setVisibility(View.VISIBLE);
			holder.titleView.setText(entity.name);
			// The text is a four-character prefix, the price and a one-character suffix, so
			// price.length()+5 spans the whole string. For example, price "199" strikes all 8
			// characters.
			SpannableString strikePrice = new SpannableString("参考价:"+entity.price+"元");
			strikePrice.setSpan(strikeSpan, 0, entity.price.length()+5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.priceView.setText(strikePrice);
			// An empty size or the literal text "null" shows a fixed remark instead of the size.
			if ("".equals(entity.size) || "null".equals(entity.size)) {
				holder.remarkView.setText("抢光了");
			} else {
				holder.remarkView.setText(entity.size);
			}
		}

		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		listView.setSelection(0);
		v.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollListener != null){
			scrollListener.handleScrollState(view, scrollState);
		}
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// The back-to-top button shows only once more than five rows have scrolled past the
			// top.
			if (listView.getFirstVisiblePosition() > 5) {
				moreButton.setVisibility(View.VISIBLE);
			} else {
				moreButton.setVisibility(View.INVISIBLE);
			}
			// Matches when the list's final row is visible; while noMore is false, that row is the
			// footer.
			if (loading
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				loading = false;
				loadListener.onAction();
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(scrollListener != null){
			scrollListener.handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
