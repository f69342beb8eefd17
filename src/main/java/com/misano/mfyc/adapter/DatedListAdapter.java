/*
 * Lists SystemMessage items with a date and adds a "loading more" row at the end while loading is
 * true. The adapter registers itself as the list's scroll listener. When scrolling stops with that
 * last row in view, it clears loading, drops the row and calls loadMoreListener. The caller sets
 * hasMore and hands the next page to appendItems, which turns loading back on only if hasMore is
 * still true.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.SystemMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DatedListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	/**
	 * Inflated on first use and shared by every loading row. It never gets a holder tag.
	 */
	private View footerView;
	private ArrayList items;
	protected LayoutInflater inflater;
	protected ActionCallback loadMoreListener;
	/**
	 * While true, getCount reports one extra row after the messages for the footer.
	 */
	public boolean loading = false;
	/**
	 * Formats createDate as two-digit year, month and day joined by dots.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy.MM.dd");

	public DatedListAdapter(Context context,
			ArrayList items,
			AbsListView listView,
			ActionCallback loadMoreListener) {
		this.inflater = LayoutInflater.from(context);

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Object>();
		}

		// setOnScrollListener replaces any listener set on the list before, so this adapter must
		// be the list's only scroll listener.
		listView.setOnScrollListener(this);
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * Unlike appendItems this leaves loading as it is, and a null list throws from addAll.
	 */
	public void addItems(ArrayList items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Whether the server has another page; takes effect as loading with the next appendItems.
	 */
	public boolean hasMore = false;

	/**
	 * Appends a loaded page; the loading row (and the load-more call) stays while hasMore.
	 */
	public void appendItems(ArrayList items) {
		loading = hasMore;
		addItems(items);
	}

	@Override
	public int getCount() {
		// Example: 20 messages with loading true give 21 rows, and the loading row sits at
		// position 20.
		return items.size() + (loading ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// The loading row holds no message.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		// The extra row is always the last position while loading.
		if (loading && position == getCount() - 1) {
			if (footerView == null) {
				footerView = inflater.inflate(R.layout.item_loading_more, null);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						container.getWidth(),
						AbsListView.LayoutParams.WRAP_CONTENT);
				footerView.setLayoutParams(lp);
			}
			view = footerView;
		} else {

			// The shared footer has no DatedItemHolder tag, so it cannot be reused as a message
			// row. Dropping it here makes a fresh row get inflated instead.
			if (view == footerView) {
				view = null;
			}

			DatedItemHolder holder;
			if (view == null) {
				holder = new DatedItemHolder(this);

				view = inflater.inflate(R.layout.item_dated_info, null);
				holder.titleText = (TextView) view.findViewById(R.id.title);
				holder.dateText = (TextView) view.findViewById(R.id.subtitle);
				view.setTag(holder);
			} else {
				holder = (DatedItemHolder) view.getTag();
			}

			final SystemMessage item = (SystemMessage) items.get(position);
			holder.titleText.setText(item.content);
			// createDate must hold epoch milliseconds as a decimal string, and any other text
			// throws NumberFormatException.
			holder.dateText.setText(dateFormat.format(Long.parseLong(item.createDate)));
		}

		return view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& loading == true) {
			// Clearing loading before the callback means a second idle event at the bottom does
			// not ask for the same page again before appendItems runs.
			loading = false;
			notifyDataSetChanged();
			loadMoreListener.onAction();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
