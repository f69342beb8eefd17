/*
 * Shows the Address items of a PageResult as a single-choice list with one checked row. The
 * checked row's index is kept in PageResult.total: setSelectedPosition writes it, getView compares
 * each position with it, getSelectedItem reads it and removeItem shifts it. Each change calls
 * notifyDataSetChanged so the visible rows are bound again.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.PageResult;

import java.util.ArrayList;

public class CheckableItemListAdapter extends BaseAdapter {

	private PageResult data;
	private LayoutInflater inflater;

	/**
	 * With null data the adapter starts on a new PageResult with an empty list, and total keeps
	 * whatever value a new PageResult starts with.
	 */
	public CheckableItemListAdapter(Context context, PageResult data) {
		this.inflater = LayoutInflater.from(context);
		if (data != null) {
			this.data = data;
		} else {
			this.data = new PageResult();
			this.data.items = new ArrayList<Object>();
		}
	}

	public void setData(PageResult data) {
		// A null argument keeps the current data, but the list is still refreshed.
		if (data != null) {
			this.data = data;
		}
		notifyDataSetChanged();
	}
	
	public void setSelectedPosition(int position) {
		this.data.total = position;
		notifyDataSetChanged();
	}
	
	public Address getSelectedItem() {
		return (Address) this.data.items.get(this.data.total);
	}
	
	public void removeItem(Address item) {
		// A row removed above the checked one moves the checked index up with its row.
		int index = this.data.items.indexOf(item);
		if (index >= 0 && index < this.data.total) {
			// Example: with row 3 checked, removing row 1 sets total to 2, so the same Address
			// stays checked after the rows below row 1 shift up.
			this.data.total--;
		}
		// remove(Object) drops the first equal element, and an item not in the list changes
		// nothing but the refresh. Removing the checked row itself leaves total unchanged, so the
		// row that moves into its index becomes checked.
		this.data.items.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Same result as getSelectedItem, under another name.
	 */
	public Address getSelected() {
		return getSelectedItem();
	}

	public void removeAddress(Address item) {
		removeItem(item);
	}

	@Override
	public int getCount() {
		return this.data.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableItemHolder holder;
		if (convertView == null) {
			holder = new CheckableItemHolder(this);

			convertView = inflater.inflate(R.layout.item_checkable_list, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			holder.textView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (CheckableItemHolder) convertView.getTag();
		}

		final Address item = (Address) this.data.items.get(position);
		// Rows are recycled, so both branches must set the check state or an old row would keep
		// its previous tick.
		if (position == this.data.total) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// Province, city and area are joined by spaces, but area and address are not. Example: P,
		// C, A and D give "P C AD".
		holder.textView.setText(item.province + " " +
								item.city + " " +
								item.area +
								item.address);

		return convertView;
	}

}
