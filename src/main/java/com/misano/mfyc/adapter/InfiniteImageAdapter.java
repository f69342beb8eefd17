/*
 * Binds a list of strings to looping image rows. Each string is shown as the caption and is also
 * used as a key into AppPreferences to get the URL its image loads from. Positions map onto the
 * list by remainder, and setItems swaps in a new list only when that list has entries.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.util.DisplayOptions;

import java.util.ArrayList;

/**
 * Reports Integer.MAX_VALUE rows and wraps positions with modulo, so the list appears endless. An
 * empty items list reports no rows.
 */
public class InfiniteImageAdapter extends BaseAdapter {

	private ArrayList items;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageSize;
	protected LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions placeholderOptions;
	/**
	 * Looked up with each item string to get the URL of that row's image.
	 */
	private AppPreferences urlHelper;

	public InfiniteImageAdapter(Activity activity, ArrayList items) {
		inflater = LayoutInflater.from(activity);
		if (items == null) {
			this.items = new ArrayList<Object>();
		} else {
			this.items = items;
		}
		urlHelper = AppPreferences.getInstance(activity);
		placeholderOptions = DisplayOptions
				.createSquareOptions(R.drawable.default_image);
		imageLoader = ImageLoader.getInstance();
	}

	public void setItems(ArrayList items) {
		// A null or empty list is ignored: the old items stay and no refresh happens, so setItems
		// cannot empty the adapter once it holds items.
		if (items != null && items.size() > 0) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 items, position 7 maps to index 7 % 3 = 1.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfiniteImageHolder holder;
		if (convertView == null) {
			holder = new InfiniteImageHolder(this);

			// Passing parent with false uses the parent's layout params without attaching the row,
			// which the list does itself.
			convertView = inflater.inflate(R.layout.item_loop_image, parent,
					false);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (InfiniteImageHolder) convertView.getTag();
		}

		final String item = (String) items.get(position % items.size());
		holder.textView.setText(item);
		// The caption text and the image URL come from the same string, the second by way of
		// urlHelper.getString.
		imageLoader.displayImage(urlHelper.getString(item), holder.image, placeholderOptions,imageSize);
		return convertView;
	}

}
