/*
 * Feeds Fashion products into a two-column grid of product_item_grid cells. It adds an invisible
 * filler cell when the item count is odd, and a load-more footer cell while noMore is false. It
 * also acts as the grid's scroll listener and the back-to-top button's click listener. Idle states
 * toggle the button, and an armed loading flag plus a visible last cell triggers the
 * ActionCallback once. Pages are appended with addItems or appendData, setItems replaces the list,
 * and scroll events are forwarded to an optional ListScrollToggle.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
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
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;

import java.util.ArrayList;

public class ProductGridAdapter extends BaseAdapter implements OnClickListener,
		OnScrollListener {
	public boolean loading = false;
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
	private int screenWidth;
	/**
	 * Invisible filler that completes a half-filled last row before the footer.
	 */
	private View extraFooterView;
	private View footerView;
	private StrikethroughSpan strikeSpan = new StrikethroughSpan();
	private ListScrollToggle scrollListener;

	public ProductGridAdapter(Activity activity, ArrayList items,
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
		footerView = inflater.inflate(R.layout.load_more_footer, null);
		extraFooterView = inflater.inflate(R.layout.empty_gridview_item, null);
		extraFooterView.setVisibility(View.INVISIBLE);
		screenWidth = ScreenUtils.getScreenWidth(activity);
		int columnPadding = activity.getResources().getDimensionPixelSize(
				R.dimen.grid_column_padding);
		// Two columns with padding left, right and between them, e.g. (720 - 3 * 10) / 2 = 345
		// pixels per image. This value goes to the grid height listener.
		int imageSize = (screenWidth - columnPadding * 3) / 2;
		this.imageSize = ListenerFactory.createGridHeightListener(imageSize);
		footerView.setLayoutParams(new AbsListView.LayoutParams(screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void addItems(ArrayList items) {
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
		// With more to load, an even count adds only the footer and an odd count adds filler plus
		// footer. So 4 items give 5 cells (footer at 4), and 5 items give 7 (filler at 5, footer
		// at 6).
		return noMore ? items.size() : items.size() % 2 == 0 ? (items.size() + 1)
				: (items.size() + 2);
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
		// Footer and filler carry no holder tag. A recycled one is therefore discarded, and a
		// fresh product cell is inflated.
		if (convertView == footerView || convertView == extraFooterView) {
			convertView = null;
		}
		//加载更多或额外补充View
		if (!noMore) {
			if (position == getCount() - 1) {
				convertView = footerView;
				Logger.logMessage("加载Item，提示正在加载...");
				return convertView;
			} else if (position == getCount() - 2 && items.size() % 2 != 0) {
				convertView = extraFooterView;
				Logger.logMessage("加载Item，补充一个空的");
				return convertView;
			}
		}
		
		//填充Item数据
		ProductGridViewHolder holder;
		if (convertView == null) {
			holder = new ProductGridViewHolder(this);
			convertView = inflater.inflate(R.layout.product_item_grid, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.remark);
			holder.descView = (TextView) convertView
					.findViewById(R.id.collects);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.grid_price);
			holder.extraView= convertView
					.findViewById(R.id.sold_out_extra);
			holder.noteView = (TextView) convertView
					.findViewById(R.id.sold_out_note);
			
			// On screens wider than 400 pixels, the thumbnail is capped at half the screen width
			// when the cell is first inflated.
			if(screenWidth>400){
				holder.thumbnail.setMaxWidth(screenWidth/2);
			}
			convertView.setTag(holder);
		} else {
			holder = (ProductGridViewHolder) convertView.getTag();
		}
		Fashion entity = (Fashion) items.get(position);
		imageLoader.displayImage(entity.mainImage,holder.thumbnail,displayOptions, imageSize);
		holder.titleView.setText(entity.name);
		holder.titleView.setTag(entity);
		holder.subtitleView.setText(entity.size);
		holder.descView.setText(entity.collects);
		// The struck-through span covers the whole string: four prefix characters, the price and
		// one suffix character, hence price.length()+5.
		SpannableString strikePrice = new SpannableString("参考价:"+entity.price+"元");
		strikePrice.setSpan(strikeSpan, 0, entity.price.length()+5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceView.setText(strikePrice);
		
		// Any state other than null, empty or the fixed text "有货" reveals the overlay showing that
		// state. Otherwise the overlay is hidden, which also clears it on recycled cells.
		if(entity.state!=null && !"".equals(entity.state) && !"有货".equals(entity.state)){
			holder.extraView.setVisibility(View.VISIBLE);
			holder.noteView.setText(entity.state);
		}else{
			holder.extraView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		// Back-to-top click: scroll to the first cell and hide the button.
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
			// The grid waits until more than ten positions have scrolled past before showing the
			// back-to-top button.
			if (listView.getFirstVisiblePosition() > 10) {
				moreButton.setVisibility(View.VISIBLE);
			} else {
				moreButton.setVisibility(View.INVISIBLE);
			}
			// Fires at most once per arming. loading is cleared before onAction, so later idle
			// events with the footer still visible do nothing until it is set again.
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
