/*
 * Lists Newspaper items as rows with an image, a title and a lead line, on top of the
 * FooterAdapter base. The base gets the load-more callback, the inflater and the list view.
 * getCount and getView first defer to it for its own rows. appendItems, setItems and removeItem
 * change the item list and refresh the list, and addItems and remove are aliases that other
 * callers use.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.Newspaper;

import java.util.ArrayList;

public class ImageInfoListAdapter extends FooterAdapter {

	private ArrayList items;
	/**
	 * Shows placeholder_2 in place of an image whose URI is empty or whose load fails.
	 */
	private DisplayImageOptions displayOptions = new Builder()
			.showImageForEmptyUri(R.drawable.placeholder_2)
			.showImageOnFail(R.drawable.placeholder_2)
			.build();

	public ImageInfoListAdapter(Context context, ArrayList items,
								AbsListView listView,
								ActionCallback loadMoreListener) {
		super(loadMoreListener, LayoutInflater.from(context), listView);

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Object>();
		}
	}

	public void appendItems(ArrayList items) {
		if (items != null) {
			// Any non-null page, including an empty one, sets the inherited hasMore flag to true.
			// A null page changes nothing and does not refresh.
			this.hasMore = true;
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void setItems(ArrayList items) {
		if (items != null) {
			// Replaces the list rather than copying it, and null becomes a new empty list.
			this.items = items;
		} else {
			this.items = new ArrayList<Object>();
		}
		notifyDataSetChanged();
	}

	public void removeItem(Newspaper item) {
		// Drops the first equal item, and an item not in the list only triggers a refresh.
		this.items.remove(item);
		notifyDataSetChanged();
	}

	/** appendItems under the name the load task uses. */
	public void addItems(ArrayList items) {
		appendItems(items);
	}

	/** removeItem under the name the delete task uses. */
	public void remove(Newspaper item) {
		removeItem(item);
	}

	@Override
	public int getCount() {
		// Adds whatever row count the base reports on top of the items.
		return items.size() + super.getCount();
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
		// The base returns a view for positions it owns and null for item rows, so a non-null
		// result is passed straight back.
		View footerView = super.getView(position, convertView, parent);
		if (null != footerView) {
			return footerView;
		} else {

			ImageInfoHolder holder;
			if (convertView == null) {
				holder = new ImageInfoHolder(this);

				convertView = inflater.inflate(R.layout.item_image_info, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image1);
				holder.titleText = (TextView) convertView.findViewById(R.id.title);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
				convertView.setTag(holder);
			} else {
				holder = (ImageInfoHolder) convertView.getTag();
			}

			final Newspaper item = (Newspaper) items.get(position);
			// Loads the lead image asynchronously into the recycled ImageView, with the
			// placeholder options above.
			ImageLoader.getInstance().displayImage(item.mainImage, holder.image, displayOptions);
			holder.titleText.setText(item.title);
			holder.subtitleText.setText(item.lead);

			return convertView;
		}
	}

}
