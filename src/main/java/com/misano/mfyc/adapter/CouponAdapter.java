/*
 * Binds MyCoupon objects to coupon_item rows for a list view, reusing inflated rows through a
 * CouponViewHolder kept as each row's tag. The list comes in through the constructor or
 * setItems/setData and is held by reference. getView formats price, name and validity dates, then
 * picks colors and drawables by comparing the current time with the coupon's expiry.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.model.MyCoupon;
import com.misano.mfyc.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Never null: the constructor and setItems both replace a null argument with an empty list, so
	 * getCount needs no check.
	 */
	private ArrayList items;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd",
			Locale.getDefault());

	public CouponAdapter(Context context, ArrayList items) {
		super();
		inflater = LayoutInflater.from(context);
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
	}

	public void setItems(ArrayList items) {
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	public void setData(ArrayList items) {
		setItems(items);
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
		CouponViewHolder holder;
		// First use of a row: inflate it and cache its child views in a holder tag. Recycled rows
		// take the holder back from the tag instead.
		if (convertView == null) {
			holder = new CouponViewHolder(this);
			convertView = inflater.inflate(R.layout.coupon_item, parent, false);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.coupon_container);
			holder.currencyView = (TextView) convertView.findViewById(R.id.title);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.coupon_state_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.icon_select_card);
			holder.validityView = (TextView) convertView
					.findViewById(R.id.validity);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		MyCoupon coupon = (MyCoupon) items.get(position);
		
		// Prices shorter than four characters get two leading spaces, so "50" shows as "  50". A
		// null price falls to the else branch.
		if(coupon.price!=null && coupon.price.length()<4){
			holder.priceView.setText("  " + coupon.price);
		}else{
			holder.priceView.setText(coupon.price);
		}
		holder.nameView.setText(coupon.name);
		// receiveTime and expireTime are millisecond strings. They are parsed with
		// NumberUtils.safeParseLong and shown as a year.month.day range.
		holder.validityView.setText("使用期限: "
				+ dateFormat.format(new Date(NumberUtils
						.safeParseLong(coupon.receiveTime)))
				+ "至"
				+ dateFormat.format(new Date(NumberUtils
						.safeParseLong(coupon.expireTime))));
		int fontColor;
		// A coupon is usable only while now is strictly before its expiry. From the expiry instant
		// on, the row switches to grey text and the unavailable background and icon.
		if (System.currentTimeMillis() < NumberUtils
				.safeParseLong(coupon.expireTime)) {
			fontColor = Color.parseColor("#a07845");
			holder.container.setBackgroundResource(R.drawable.bg_my_coupon);
			holder.statusIcon.setImageResource(R.drawable.icon_select_card);
		} else {
			fontColor = Color.parseColor("#cbcbcb");
			holder.container
					.setBackgroundResource(R.drawable.bg_my_coupon_unavailable);
			holder.statusIcon.setImageResource(R.drawable.icon_unselect_card);
		}
		// Only these three texts take the chosen color; the validity line keeps the color its
		// layout gives it.
		holder.currencyView.setTextColor(fontColor);
		holder.priceView.setTextColor(fontColor);
		holder.nameView.setTextColor(fontColor);
		
		return convertView;
	}
}
