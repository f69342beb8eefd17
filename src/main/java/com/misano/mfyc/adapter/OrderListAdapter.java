/*
 * Lists ExpressOrder items as order rows with a number, status, start date, up to three fashion
 * images, two action buttons, a check box and up to six text lines. One MagicBagFragment handles
 * the clicks and check changes of every row. It gets its per-row data from view tags set at bind
 * time: the Fashion on each image, the order number on each button and the container on the check
 * box. The list starts empty and is replaced whole by setItems.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.model.ExpressOrder;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderListAdapter extends BaseAdapter {

	private ArrayList items;
	protected LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions placeholderOptions = DisplayOptions.createSquareOptions(R.drawable.placeholder_5);
	/**
	 * Used as both the click listener and the checked-change listener of every row.
	 */
	private MagicBagFragment actionListener;
	/**
	 * Formats the start date with the default locale's year, month and day, with no zero padding
	 * on month or day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d", Locale.getDefault());

	public OrderListAdapter(Activity activity, MagicBagFragment actionListener) {
		inflater = LayoutInflater.from(activity);
		// Starts empty, so nothing shows until setItems is called.
		items = new ArrayList<Object>();
		this.actionListener = actionListener;
	}

	public void setItems(ArrayList items) {
		// Replaces the list rather than copying it, and null becomes a new empty list.
		if (items == null) {
			this.items = new ArrayList<Object>();
		} else {
			this.items = items;
		}
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;

		if (convertView == null) {
			holder = new OrderViewHolder(this);

			convertView = inflater.inflate(R.layout.item_order, null);
			holder.orderNumberText = (TextView) convertView.findViewById(R.id.title);
			holder.statusText = (TextView) convertView.findViewById(R.id.subtitle);
			holder.startDateText = (TextView) convertView.findViewById(R.id.startdate);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.summary);
			holder.quantityText = (TextView) convertView.findViewById(R.id.quantity);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
			holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
			holder.actionButton = (Button) convertView.findViewById(R.id.action);
			holder.secondButton = (Button) convertView.findViewById(R.id.second_action);

			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			holder.checkBoxContainer = (LinearLayout) convertView.findViewById(R.id.check_container);
			holder.rowLayout1 = (LinearLayout) convertView.findViewById(R.id.row_layout1);
			holder.rowLayout2 = (LinearLayout) convertView.findViewById(R.id.row_layout2);
			holder.rowLayout3 = (LinearLayout) convertView.findViewById(R.id.row_layout3);
			holder.rowLayout4 = (LinearLayout) convertView.findViewById(R.id.row_layout4);
			holder.rowLayout5 = (LinearLayout) convertView.findViewById(R.id.row_layout5);
			holder.rowLayout6 = (LinearLayout) convertView.findViewById(R.id.row_layout6);
			holder.rowText1 = (TextView) convertView.findViewById(R.id.row_text1);
			holder.rowText2 = (TextView) convertView.findViewById(R.id.row_text2);
			holder.rowText3 = (TextView) convertView.findViewById(R.id.row_text3);
			holder.rowText4 = (TextView) convertView.findViewById(R.id.row_text4);
			holder.rowText5 = (TextView) convertView.findViewById(R.id.row_text5);
			holder.rowText6 = (TextView) convertView.findViewById(R.id.row_text6);

			// Listeners are attached once per inflated row, since they do not depend on position.
			// The tags set below carry what differs per row.
			holder.image1.setOnClickListener(actionListener);
			holder.image2.setOnClickListener(actionListener);
			holder.image3.setOnClickListener(actionListener);
			holder.actionButton.setOnClickListener(actionListener);
			holder.secondButton.setOnClickListener(actionListener);
			holder.checkBox.setOnCheckedChangeListener(actionListener);
			// Gives the checked-change listener a way to reach the check box's container, because
			// it receives only the CompoundButton.
			holder.checkBox.setTag(holder.checkBoxContainer);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		final ExpressOrder item = (ExpressOrder) items.get(position);
		holder.orderNumberText.setText("魔法包编号:" + item.orderNumber);
		holder.statusText.setText(item.status);

		// Only the first three fashions are shown. Each image view's tag carries its Fashion for
		// the click listener; a slot this order leaves empty is cleared of a recycled row's.
		for (ImageView image : new ImageView[] { holder.image1, holder.image2, holder.image3 }) {
			imageLoader.displayImage(null, image, placeholderOptions);
			image.setTag(null);
		}
		// A null fashions list leaves all three slots as cleared by the loop above.
		if (item.fashions != null) {
			if (item.fashions.size() > 0) {
				Fashion fashion = item.fashions.get(0);
				imageLoader.displayImage(fashion.mainImage, holder.image1,
						placeholderOptions);
				holder.image1.setTag(fashion);
			}
			if (item.fashions.size() > 1) {
				Fashion fashion = item.fashions.get(1);
				imageLoader.displayImage(fashion.mainImage, holder.image2,
						placeholderOptions);
				holder.image2.setTag(fashion);
			}
			if (item.fashions.size() > 2) {
				Fashion fashion = item.fashions.get(2);
				imageLoader.displayImage(fashion.mainImage, holder.image3,
						placeholderOptions);
				holder.image3.setTag(fashion);
			}
		}
		// startTime is parsed by NumberUtils.safeParseLong and read as epoch milliseconds.
		holder.startDateText.setText("启动日期"
				+ dateFormat.format(new Date(NumberUtils
						.safeParseLong(item.startTime))));
		// Only "Y" shows the button. INVISIBLE keeps its space in the layout, so the row does not
		// shift.
		if ("Y".equals(item.showAction)) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setTag(item.orderNumber);
		} else {
			holder.actionButton.setVisibility(View.INVISIBLE);
		}

		// Example: showSecondAction "N" with status "完成" shows the second button. The same status
		// with "Y", or a status other than the three listed, hides it.
		if ("N".equals(item.showSecondAction)
				&& ("已签收".equals(item.status) || "取货中".equals(item.status) || "完成"
						.equals(item.status))) {
			holder.secondButton.setVisibility(View.VISIBLE);
			holder.secondButton.setTag(item.orderNumber);
		} else {
			holder.secondButton.setVisibility(View.INVISIBLE);
		}

		holder.subtitleText.setText(item.subtitle);
		// Joins the quantity and unit with one space.
		holder.quantityText.setText(item.quantity + " " + item.unit);
		holder.priceText.setText(item.price);

		// The last entry of rowTexts always goes to row 6. Rows 1 to 5 take entries 0 to 4 only
		// while those come before the last. Example: with 3 entries, rows 1 and 2 show entries 0
		// and 1, row 6 shows entry 2, and rows 3 to 5 are GONE. With 7 entries, entry 5 is not
		// shown.
		if (item.rowTexts != null) {
			// size - 1 > 0 holds only when at least two entries exist, so a single entry appears
			// in row 6 alone.
			if (item.rowTexts.size() - 1 > 0) {
				holder.rowLayout1.setVisibility(View.VISIBLE);
				holder.rowText1.setText(item.rowTexts.get(0));
			} else {
				holder.rowLayout1.setVisibility(View.GONE);
			}

			if (item.rowTexts.size() - 1 > 1) {
				holder.rowLayout2.setVisibility(View.VISIBLE);
				holder.rowText2.setText(item.rowTexts.get(1));
			} else {
				holder.rowLayout2.setVisibility(View.GONE);
			}

			if (item.rowTexts.size() - 1 > 2) {
				holder.rowLayout3.setVisibility(View.VISIBLE);
				holder.rowText3.setText(item.rowTexts.get(2));
			} else {
				holder.rowLayout3.setVisibility(View.GONE);
			}

			if (item.rowTexts.size() - 1 > 3) {
				holder.rowLayout4.setVisibility(View.VISIBLE);
				holder.rowText4.setText(item.rowTexts.get(3));
			} else {
				holder.rowLayout4.setVisibility(View.GONE);
			}

			if (item.rowTexts.size() - 1 > 4) {
				holder.rowLayout5.setVisibility(View.VISIBLE);
				holder.rowText5.setText(item.rowTexts.get(4));
			} else {
				holder.rowLayout5.setVisibility(View.GONE);
			}

			if (item.rowTexts.size() > 0) {
				holder.rowLayout6.setVisibility(View.VISIBLE);
				holder.rowText6.setText(item.rowTexts
						.get(item.rowTexts.size() - 1));
			} else {
				holder.rowLayout6.setVisibility(View.GONE);
			}
		}

		// Only position 0 is checked. setChecked notifies the listener attached above when the
		// state changes, so binding a row can call actionListener.onCheckedChanged.
		if (position == 0) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

}
