/*
 * Grid adapter over a list of ClothesItem, with a selection set kept beside it. refresh swaps the
 * list and always empties the selection. toggle and setSelectMode change the selection and redraw,
 * and getSelectedIds reads it back in list order. Selection works by object identity, since
 * ClothesItem keeps Object's equals, so a reloaded list never carries old ticks.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.ClothesItem;
import com.misano.mfyc.util.DisplayOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The pieces of my wardrobe in a grid. Each cell has an action button (tagged with its ClothesItem
 * under R.id.itemActionBtn) that reports to the screen; in select mode (showCheckbox) a click on a
 * cell ticks it. The progress view shows while the list waits for data (refresh(null)).
 */
public class WardrobeGridAdapter extends BaseAdapter {

	/** Select mode: each cell shows its check box. */
	public boolean showCheckbox = false;

	/**
	 * Never null after construction, because refresh turns a null list into an empty one.
	 */
	private ArrayList<ClothesItem> items = new ArrayList<ClothesItem>();
	/**
	 * Holds only objects from the current list, because every refresh and every mode change clears
	 * it.
	 */
	private HashSet<ClothesItem> selected = new HashSet<ClothesItem>();
	private LayoutInflater inflater;
	private View progressView;
	/**
	 * The cell button's background resource, where 0 keeps the layout's own.
	 */
	private int actionIcon;
	private String actionText;
	private View.OnClickListener actionListener;
	private ActionCallback selectCallback;
	private DisplayImageOptions options = DisplayOptions.createSquareOptions(R.drawable.general_fill_default);

	public WardrobeGridAdapter(Activity activity, ArrayList<ClothesItem> items, AbsListView grid, View progressView,
			int actionIcon, View.OnClickListener actionListener, ActionCallback selectCallback) {
		this(activity, items, progressView, actionIcon, "移入衣篓", actionListener, selectCallback);
	}

	protected WardrobeGridAdapter(Activity activity, ArrayList<ClothesItem> items, View progressView, int actionIcon,
			String actionText, View.OnClickListener actionListener, ActionCallback selectCallback) {
		this.inflater = LayoutInflater.from(activity);
		this.progressView = progressView;
		this.actionIcon = actionIcon;
		this.actionText = actionText;
		this.actionListener = actionListener;
		this.selectCallback = selectCallback;
		// The constructor goes through refresh, so a null list starts with the progress view
		// shown.
		refresh(items);
	}

	/**
	 * Shows these pieces; null empties the list and shows the progress view until the next call.
	 */
	public void refresh(ArrayList<ClothesItem> items) {
		this.items = items == null ? new ArrayList<ClothesItem>() : items;
		selected.clear();
		// Tests the parameter, not the field, which is never null by now; an empty but non-null
		// list hides the progress view.
		progressView.setVisibility(items == null ? View.VISIBLE : View.GONE);
		notifyDataSetChanged();
	}

	public boolean isSelectMode() {
		return showCheckbox;
	}

	public void setSelectMode(boolean selectMode) {
		showCheckbox = selectMode;
		selected.clear();
		notifyDataSetChanged();
		// The callback runs on every call, even when the mode is unchanged, and only after the
		// selection is cleared.
		selectCallback.onAction();
	}

	/** Ticks or unticks the piece at this position. */
	public void toggle(int position) {
		ClothesItem item = items.get(position);
		// remove returns false when the piece was not ticked, so one call flips the state either
		// way.
		if (!selected.remove(item)) {
			selected.add(item);
		}
		notifyDataSetChanged();
	}

	/** The ticked pieces' ids, comma-joined in list order; "" when none. */
	public String getSelectedIds() {
		String ids = "";
		// Walks the list rather than the set, so ids follow grid order: with ids 3, 7 and 9 and
		// the last two ticked, the result is "7,9".
		for (ClothesItem item : items) {
			if (selected.contains(item)) {
				ids += ids.length() == 0 ? item.itemId : "," + item.itemId;
			}
		}
		return ids;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list does.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled cells keep the previous piece's state, so every field below is set on each
		// call.
		if (view == null) {
			view = inflater.inflate(R.layout.item_clothes, parent, false);
		}
		ClothesItem item = items.get(position);
		ImageLoader.getInstance().displayImage(item.fashion.mainImage,
				(ImageView) view.findViewById(R.id.preferential_image), options);
		((TextView) view.findViewById(R.id.title)).setText(item.fashion.name);
		((TextView) view.findViewById(R.id.size_text)).setText(item.fashion.size);
		CheckBox check = (CheckBox) view.findViewById(R.id.check);
		check.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
		// The checked state comes from the selection set, not from the recycled box.
		check.setChecked(selected.contains(item));
		Button action = (Button) view.findViewById(R.id.itemActionBtn);
		if (actionIcon != 0) {
			action.setBackgroundResource(actionIcon);
		}
		action.setText(actionText);
		// The keyed tag lets the shared listener read back this cell's ClothesItem with
		// getTag(R.id.itemActionBtn).
		action.setTag(R.id.itemActionBtn, item);
		action.setOnClickListener(actionListener);
		return view;
	}
}
