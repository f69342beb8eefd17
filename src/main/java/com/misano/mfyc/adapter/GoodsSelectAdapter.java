/*
 * Feeds a two-column grid of Fashion items and drives paged loading from the grid's scroll state.
 * Each cell shows an image, a name, a size, a delivery checkbox and an optional selection
 * checkbox. While complete is false, getCount and getView reserve a trailing loading footer, plus
 * an invisible filler cell when the item count is odd. When scrolling stops with that footer as
 * the last visible position, loadMoreListener fires once, and hasMore stays false until setItems
 * sets it again. Clicks on the two checkboxes go to the caller's listener, which can read the
 * row's Fashion from the view's tag.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;

import java.util.ArrayList;

public class GoodsSelectAdapter extends BaseAdapter implements OnClickListener,
		OnScrollListener {

	protected LayoutInflater inflater;
	/**
	 * Queried with each row's id and size to decide whether the delivery checkbox is checked and
	 * which of its two labels it shows.
	 */
	private MagicSlotManager deliveryChecker;
	private int screenWidth;
	private ArrayList items;
	private OnClickListener itemClickListener;
	private View loadingView;
	private View emptyView;
	private AbsListView listView;
	private View backToTopButton;
	/**
	 * Set to true by setItems and cleared just before the load callback fires, so one scroll stop
	 * on the footer requests one page.
	 */
	public boolean hasMore = false;
	/**
	 * Set by the caller; when true, getCount and getView stop adding the footer and filler cells.
	 */
	public boolean complete = false;
	/**
	 * When true, the paid-user note is not shown, and rows fall back to the state note.
	 */
	private boolean deliveryMode;
	protected ActionCallback loadMoreListener;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageSize;
	private DisplayImageOptions defaultImage = DisplayOptions
			.createSquareOptions(R.drawable.general_fill_default);
	/**
	 * Null means selection mode is off and the select checkbox is hidden. Otherwise the list is
	 * held by reference, and toggleSelected changes it in place.
	 */
	private ArrayList selectedItems;

	/**
	 * Registers itself as the list's scroll listener and as the back-to-top button's click
	 * listener, so it replaces any listeners set earlier on those views.
	 */
	public GoodsSelectAdapter(Activity context, MagicSlotManager deliveryChecker,
			AbsListView listView, View backToTopButton,
			OnClickListener itemClickListener, ActionCallback loadMoreListener) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		this.deliveryChecker = deliveryChecker;
		this.itemClickListener = itemClickListener;
		this.listView = listView;
		listView.setOnScrollListener(this);
		this.backToTopButton = backToTopButton;
		backToTopButton.setOnClickListener(this);
		this.loadMoreListener = loadMoreListener;

		loadingView = inflater.inflate(R.layout.goods_grid_loading, null);
		// The filler is inflated from a real row layout and made invisible, so it takes up one
		// cell's size without showing anything.
		emptyView = inflater.inflate(R.layout.goods_grid_item, null);
		emptyView.setVisibility(View.INVISIBLE);

		screenWidth = ScreenUtils.getScreenWidth(context);
		int gridSpace = context.getResources().getDimensionPixelSize(
				R.dimen.layout_margin_medium);
		// Per-cell size handed to the image listener; for example, a 720 px screen with a 10 px
		// margin gives (720 - 70) / 2 = 325.
		imageSize = ListenerFactory.createGridHeightListener((screenWidth
				- gridSpace * 7) / 2);

		loadingView.setLayoutParams(new LayoutParams(screenWidth,
				LayoutParams.WRAP_CONTENT));
	}

	public void setDeliveryMode(boolean mode) {
		deliveryMode = mode;
	}

	public boolean isDeliveryMode() {
		return deliveryMode;
	}

	/**
	 * ArrayList.remove matches by equals. A null argument changes nothing and triggers no refresh.
	 */
	public void removeItem(Fashion fashion) {
		if (fashion != null) {
			items.remove(fashion);
			notifyDataSetChanged();
		}
	}

	/**
	 * The list is kept by reference, not copied, and null becomes an empty list. It also sets
	 * hasMore, so the next stop at the footer asks for a page.
	 */
	public void setItems(ArrayList items) {
		hasMore = true;
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	public void setSelectedItems(ArrayList items) {
		selectedItems = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Joins each wardrobeId with a trailing comma; for example, ids 3 and 7 give "3,7,". An empty
	 * list or selection mode off gives "".
	 */
	public String getSelectedIds() {
		if (selectedItems != null) {
			String ids = "";
			for (Fashion fas : (ArrayList<Fashion>) selectedItems) {
				ids = ids + fas.wardrobeId + ",";
			}
			return ids;
		}
		return "";
	}

	/**
	 * Does nothing when selection mode is off, and calls no notifyDataSetChanged, so a row shows
	 * its new state only on its next bind.
	 */
	public void toggleSelected(Fashion fas) {
		if (selectedItems != null) {
			if (selectedItems.contains(fas)) {
				selectedItems.remove(fas);
			} else {
				selectedItems.add(fas);
			}
		}
	}

	@Override
	public int getCount() {
		// Worked numbers: 4 items give 5 positions (footer at 4), and 5 items give 7 positions
		// (filler at 5, footer at 6).
		if (complete) {
			return items.size();
		}
		// one slot for the loading footer, plus a blank cell when the two-column row is odd
		return items.size() % 2 == 0 ? items.size() + 1 : items.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Footer and filler positions lie past the end of items, so asking for them throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The footer and filler carry no GoodsViewHolder tag, so reusing them as a row would fail
		// the holder lookup; they are dropped and a fresh row is inflated.
		if (convertView == loadingView || convertView == emptyView) {
			convertView = null;
		}

		// With 5 items the count is 7, so position 6 returns the loader and position 5 the filler.
		// With 4 items there is no filler, and position 4 is the loader.
		if (!complete) {
			if (position == getCount() - 1) {
				Logger.logMessage("\u52a0\u8f7dItem\uff0c\u63d0\u793a\u6b63\u5728\u52a0\u8f7d...");
				return loadingView;
			} else if (position == getCount() - 2 && items.size() % 2 != 0) {
				Logger.logMessage("\u52a0\u8f7dItem\uff0c\u8865\u5145\u4e00\u4e2a\u7a7a\u7684");
				return emptyView;
			}
		}

		GoodsViewHolder holder;
		if (convertView == null) {
			holder = new GoodsViewHolder(this);
			convertView = inflater
					.inflate(R.layout.goods_select_item, parent, false);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.fashion_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.fashion_name);
			holder.deliveryCheckBox = (CheckBox) convertView
					.findViewById(R.id.add_bag_button);
			holder.noteView = (TextView) convertView
					.findViewById(R.id.text_note);
			holder.selectCheckBox = (CheckBox)convertView.findViewById(R.id.remove_item_button);
			holder.divider = convertView
					.findViewById(R.id.divider);
			holder.sizeView = (TextView)convertView.findViewById(R.id.fashion_size);
			holder.deliveryCheckBox.setOnClickListener(itemClickListener);
			holder.selectCheckBox.setOnClickListener(itemClickListener);

			// On screens wider than 200 px the thumbnail is capped at half the screen width.
			if (screenWidth > 200) {
				holder.thumbnail.setMaxWidth(screenWidth / 2);
			}
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		// Past the footer and filler checks, position is always a valid index into items.
		Fashion fashion = (Fashion) items.get(position);

		imageLoader.displayImage(fashion.mainImage, holder.thumbnail, defaultImage,
				imageSize);

		holder.titleView.setText(fashion.name);
		holder.sizeView.setText("\u5c3a\u5bf8\uff1a" + fashion.size);
		// The checked state and the label are both set on every bind, because a recycled row may
		// still carry the previous item's values.
		if (deliveryChecker.containsItem(fashion.id, fashion.size)) {
			holder.deliveryCheckBox.setChecked(true);
			holder.deliveryCheckBox.setText("\u53d6\u6d88\u914d\u9001");
		} else {
			holder.deliveryCheckBox.setChecked(false);
			holder.deliveryCheckBox.setText("\u52a0\u5165\u914d\u9001");
		}
		// The note and divider show for paid-user items outside delivery mode. Otherwise they show
		// only when state is non-empty and not the literal "null".
		if ("Y".equals(fashion.isForPayUser) && !deliveryMode) {
			holder.noteView.setText("\u4ed8\u8d39\u53ef\u9009");
			holder.noteView.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			if (fashion.state != null && !"".equals(fashion.state)
					&& !"null".equals(fashion.state)) {
				holder.noteView.setText(fashion.state);
				holder.noteView.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.noteView.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
			}
		}
		// An item with a state note has its text gravity changed and its delivery checkbox hidden.
		// The else branch restores both, which recycled rows need.
		if (fashion.state != null && !"".equals(fashion.state)
				&& !"null".equals(fashion.state)) {
			holder.titleView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			holder.sizeView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			holder.deliveryCheckBox.setVisibility(View.GONE);
		} else {
			holder.titleView
					.setGravity(android.view.Gravity.LEFT
							| android.view.Gravity.CENTER_HORIZONTAL);
			holder.sizeView
					.setGravity(android.view.Gravity.LEFT
							| android.view.Gravity.CENTER_HORIZONTAL);
			holder.deliveryCheckBox.setVisibility(View.VISIBLE);
		}
		// The select checkbox is shown only while a selection list exists; contains matches by
		// equals.
		if (selectedItems != null) {
			holder.selectCheckBox.setVisibility(View.VISIBLE);
			if (selectedItems.contains(fashion)) {
				holder.selectCheckBox.setChecked(true);
			} else {
				holder.selectCheckBox.setChecked(false);
			}
		} else {
			holder.selectCheckBox.setVisibility(View.GONE);
		}
		// Both checkboxes are tagged with this row's Fashion, so the shared click listener can
		// tell which item was clicked.
		holder.deliveryCheckBox.setTag(fashion);
		holder.selectCheckBox.setTag(fashion);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Handles the back-to-top button: jumps to the first position and hides the button until a
		// later scroll shows it again.
		listView.setSelection(0);
		v.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// These checks run only when scrolling stops. The back-to-top button appears once the
		// first visible position passes 10.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (listView.getFirstVisiblePosition() > 10)
				backToTopButton.setVisibility(View.VISIBLE);
			else
				backToTopButton.setVisibility(View.INVISIBLE);

			// The footer is the last position, so seeing it ends this check. Clearing hasMore
			// first stops repeated idle events from requesting the same page again.
			if (hasMore && view.getLastVisiblePosition() == view.getCount() - 1) {
				hasMore = false;
				if (loadMoreListener != null) {
					loadMoreListener.onAction();
				}
			}
		}
	}

}
