/*
 * Wraps each header in a FrameLayout whose width is forced to the grid's inner width. setAdapter
 * wraps the real adapter in HeaderAdapter when headers exist. HeaderAdapter places numColumns
 * cells per header before the items, shifting every item position by headerCells(). Only the first
 * cell of a header row holds the header; the rest are invisible spacers of the same height.
 * Observers are registered on the wrapped adapter, so its change notices reach the grid directly.
 */
package com.misano.mfyc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views above its items, each one as wide as the grid. Add the headers
 * before setAdapter. A header takes a whole row of cells, so item positions start after them.
 */
public class HeaderGridView extends GridView {

	/** AdapterView's hidden type for list headers: the list neither recycles nor drops them. */
	private static final int HEADER_TYPE = -2;

	/**
	 * headerCells reads this size live. If the adapter was set while the list was empty, though,
	 * there is no HeaderAdapter, so later headers are not shown until setAdapter runs again.
	 */
	private final ArrayList<View> headers = new ArrayList<View>();

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		FrameLayout row = new FrameLayout(getContext()) {
			@Override
			protected void onMeasure(int widthSpec, int heightSpec) {
				// Uses the grid's last measured width minus padding; 720 wide with 16 on each side
				// gives 688. EXACTLY makes the header span the row, not one column.
				int width = Math.max(0, HeaderGridView.this.getMeasuredWidth()
						- HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight());
				super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			}
		};
		row.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headers.add(row);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// With no headers or a null adapter the adapter passes through unchanged, and positions
		// are not shifted.
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	/** Puts each header in the first cell of its row; the other cells of the row stay empty. */
	private class HeaderAdapter extends BaseAdapter {

		private final ListAdapter items;

		HeaderAdapter(ListAdapter items) {
			this.items = items;
		}

		private int headerCells() {
			// Two headers on a 3-column grid take 6 cells. max(1, …) guards against a column count
			// below 1.
			return headers.size() * Math.max(1, getNumColumns());
		}

		@Override
		public int getCount() {
			return headerCells() + items.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Header cells have no item, so getItem returns null and getItemId -1. With 6 header
			// cells, position 7 maps to item 1.
			return position < headerCells() ? null : items.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : items.getItemId(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// False because header cells are disabled, which isEnabled reports per position.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && items.isEnabled(position - headerCells());
		}

		@Override
		public int getItemViewType(int position) {
			if (position >= headerCells()) {
				return items.getItemViewType(position - headerCells());
			}
			// The first cell of a header row gets the header type. Spacers get
			// IGNORE_ITEM_VIEW_TYPE, so they are never recycled into item cells.
			return position % Math.max(1, getNumColumns()) == 0 ? HEADER_TYPE : IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public int getViewTypeCount() {
			// The header type is negative and outside the counted range, so the wrapped adapter's
			// count is enough.
			return items.getViewTypeCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return items.getView(position - headerCells(), convertView, parent);
			}
			// Integer division gives the header's row: position 4 on 3 columns is header 1.
			final View header = headers.get(position / Math.max(1, getNumColumns()));
			if (position % Math.max(1, getNumColumns()) == 0) {
				return header;
			}
			// An empty cell as high as the header, so the next row starts below it.
			View empty = new View(getContext()) {
				@Override
				protected void onMeasure(int widthSpec, int heightSpec) {
					setMeasuredDimension(0, header.getMeasuredHeight());
				}
			};
			// INVISIBLE keeps the spacer's height while drawing nothing.
			empty.setVisibility(INVISIBLE);
			return empty;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// This wrapper never sends change notices itself; it passes observers straight to the
			// wrapped adapter.
			items.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			items.unregisterDataSetObserver(observer);
		}
	}
}
