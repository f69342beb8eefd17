/*
 * Supplies a single load-more footer row while hasMore is true, and nothing otherwise. It also
 * listens to the list's scrolling to request the next page. When scrolling stops with the list's
 * last row on screen, it drops the footer and calls the ActionCallback. hasMore must be set true
 * again before another request can fire.
 */
package com.misano.mfyc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;

public class FooterAdapter extends BaseAdapter implements OnScrollListener {
	protected ActionCallback loadListener;
	protected LayoutInflater inflater;
	private View footerView;
	public boolean hasMore = false;

	public FooterAdapter(ActionCallback callback,
			LayoutInflater inflater, AbsListView listView) {
		super();
		this.loadListener = callback;
		this.inflater = inflater;
		listView.setOnScrollListener(this);
	} 

	@Override
	public int getCount() {
		return hasMore ? 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		if (hasMore && position == getCount() - 1) {
			// Inflated once and cached; its width is taken from the parent at that first call.
			if (footerView == null) {
				footerView = inflater.inflate(R.layout.load_more_footer, null);
				footerView.setLayoutParams(new AbsListView.LayoutParams(parent
						.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			itemView = footerView;
		}
		return itemView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& hasMore) {
			// Cleared before the callback so later idle events cannot fire a second load.
			// notifyDataSetChanged then removes the footer row from the count.
			hasMore = false;
			notifyDataSetChanged();
			loadListener.onAction();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
