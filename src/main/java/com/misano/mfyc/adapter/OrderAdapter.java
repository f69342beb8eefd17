/*
 * Lists ExpressDetail orders. Each row shows a formatted date, the order id, the address, and the
 * grade and image of the first three Fashion entries in traces. Rows whose number field equals "N"
 * get a visible review button tagged with the express id. The adapter's own onClick then starts
 * PingJiaActivity for that id with request code 0, so the result goes to the hosting activity's
 * onActivityResult.
 */
package com.misano.mfyc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.model.ExpressDetail;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.ui.PingJiaActivity;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderAdapter extends BaseAdapter implements OnClickListener {

	private ArrayList orders;
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * One formatter shared by every row, with year, month and day each followed by a fixed
	 * character.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");

	public OrderAdapter(Context context, ArrayList orders) {
		// The context must be an Activity, because onClick needs startActivityForResult; any other
		// Context throws ClassCastException here.
		this.activity = (Activity) context;
		inflater = LayoutInflater.from(context);
		if (orders != null) {
			this.orders = orders;
		} else {
			this.orders = new ArrayList();
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list is kept by reference, and null becomes an empty list.
	 */
	public void setOrders(ArrayList orders) {
		if (orders == null) {
			this.orders = new ArrayList();
		} else {
			this.orders = orders;
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ExpressDetailViewHolder holder;
		if (convertView == null) {
			holder = new ExpressDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.order_item, null);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.title);
			holder.orderNoView = (TextView) convertView
					.findViewById(R.id.order_number);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.text_address);
			holder.itemName1View = (TextView) convertView
					.findViewById(R.id.item_name1);
			holder.itemName2View = (TextView) convertView
					.findViewById(R.id.item_name2);
			holder.itemName3View = (TextView) convertView
					.findViewById(R.id.item_name3);
			holder.itemImage1 = (ImageView) convertView
					.findViewById(R.id.item_image1);
			holder.itemImage2 = (ImageView) convertView
					.findViewById(R.id.item_image2);
			holder.itemImage3 = (ImageView) convertView
					.findViewById(R.id.item_image3);
			holder.reviewButton = (Button) convertView
					.findViewById(R.id.btn_review);
			convertView.setTag(holder);
		} else {
			holder = (ExpressDetailViewHolder) convertView.getTag();
		}

		ExpressDetail expressDetail = (ExpressDetail) orders.get(position);

		// The time string is parsed to a long and read by Date as milliseconds since the epoch.
		holder.dateView.setText(dateFormat.format(new Date(NumberUtils
				.safeParseLong(expressDetail.express.time))));
		holder.orderNoView.setText(expressDetail.express.id);
		holder.addressView.setText(expressDetail.express.address);
		
		// Both branches set the button's visibility, so a recycled row never keeps the previous
		// order's button. INVISIBLE keeps the button's space in the layout.
		if ("N".equals(expressDetail.number)) {
			holder.reviewButton.setOnClickListener(this);
			holder.reviewButton.setVisibility(View.VISIBLE);
			holder.reviewButton.setTag(expressDetail.express.id);
		} else {
			holder.reviewButton.setVisibility(View.INVISIBLE);
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions di = DisplayOptions
				.createSquareOptions(R.drawable.personal_default_icon);

		// Reads indices 0, 1 and 2 directly, so each order must carry at least three traces. Each
		// slot's text shows the grade field.
		Fashion fashion = (Fashion) expressDetail.traces.get(0);
		holder.itemName1View.setText(fashion.grade);
		imageLoader.displayImage(fashion.mainImage, holder.itemImage1, di);

		fashion = (Fashion) expressDetail.traces.get(1);
		holder.itemName2View.setText(fashion.grade);
		imageLoader.displayImage(fashion.mainImage, holder.itemImage2, di);

		fashion = (Fashion) expressDetail.traces.get(2);
		holder.itemName3View.setText(fashion.grade);
		imageLoader.displayImage(fashion.mainImage, holder.itemImage3, di);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag set in getView supplies the express id. Request code 0 lets the activity match
		// the result.
		Intent intent = new Intent(activity, PingJiaActivity.class);
		intent.putExtra("expressId", (String)v.getTag());
		activity.startActivityForResult(intent, 0);
	}

}
