/*
 * Lists SubjectFashion items as option rows with up to three images, a title, a line of available
 * sizes and one action button. Every row shares the same click listener, and the button's tag
 * tells rows apart. The default row padding is read from the first inflated row and then adjusted
 * per position, so only the last row keeps its bottom padding.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.model.SubjectFashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;

import java.util.ArrayList;

public class OptionListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	private View.OnClickListener clickListener;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions placeholderOptions = DisplayOptions.createSquareOptions(R.drawable.placeholder_5);
	/**
	 * Built once in the constructor from the screen width and shared by every image load.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageSize;
	
	/**
	 * -1 means not read yet. The four values are copied from the first inflated row and stay fixed
	 * afterwards.
	 */
	private int paddingLeft = -1;
	private int paddingRight = -1;
	private int paddingTop = -1;
	private int paddingBottom = -1;

	public OptionListAdapter(Context context,
							 ArrayList items,
							 View.OnClickListener clickListener) {
		this.inflater = LayoutInflater.from(context);

		if (items == null) {
			this.items = new ArrayList<Object>();
		} else {
			this.items = items;
		}

		this.clickListener = clickListener;

		// Example: a 1080 px screen with 30 px padding passes 1080 - 30 - 30 = 1020 px, the width
		// left between the side paddings.
		int padding = context.getResources()
				.getDimensionPixelSize(R.dimen.default_layout_padding);
		imageSize = ListenerFactory.createWidthRatioListener(
				ScreenUtils.getScreenWidth(context) -
				padding -
				padding);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup container) {
		OptionViewHolder holder;
		if (view == null) {
			holder = new OptionViewHolder(this);

			view = inflater.inflate(R.layout.item_option, container, false);
			holder.firstImage = (ImageView)view.findViewById(R.id.option_image1);
			holder.secondImage = (ImageView)view.findViewById(R.id.option_image2);
			holder.thirdImage = (ImageView)view.findViewById(R.id.option_image3);
			holder.titleText = (TextView)view.findViewById(R.id.title);
			holder.optionsText = (TextView)view.findViewById(R.id.subtitle);
			holder.actionButton = (Button)view.findViewById(R.id.action);
			// Attached once per inflated row. The per-row data goes on the button's tag at bind
			// time.
			holder.actionButton.setOnClickListener(clickListener);

			// 保存默认的padding值
			if (paddingLeft == -1) {
				paddingLeft = view.getPaddingLeft();
				paddingRight = view.getPaddingRight();
				paddingTop = view.getPaddingTop();
				paddingBottom = view.getPaddingBottom();
			}

			view.setTag(holder);
		} else {
			holder = (OptionViewHolder) view.getTag();
		}

		final SubjectFashion item = (SubjectFashion) items.get(index);
		// fashionImages is a comma-separated URL list. An empty string still splits into one empty
		// entry, so the first image slot stays visible.
		final String[] images = item.fashionImages.split(",");

		// Each of the three slots shows the URL at its index if there is one and is hidden with
		// GONE otherwise. URLs after the third are ignored.
		if (images.length > 0) {
			imageLoader.displayImage(
					images[0], holder.firstImage,
					placeholderOptions, imageSize);
			holder.firstImage.setVisibility(View.VISIBLE);
		} else {
			holder.firstImage.setVisibility(View.GONE);
		}
		if (images.length > 1) {
			imageLoader.displayImage(
					images[1], holder.secondImage,
					placeholderOptions, imageSize);
			holder.secondImage.setVisibility(View.VISIBLE);
		} else {
			holder.secondImage.setVisibility(View.GONE);
		}
		if (images.length > 2) {
			imageLoader.displayImage(
					images[2], holder.thirdImage,
					placeholderOptions, imageSize);
			holder.thirdImage.setVisibility(View.VISIBLE);
		} else {
			holder.thirdImage.setVisibility(View.GONE);
		}
		holder.titleText.setText(item.depict);
		// An empty size shows "抢光了". Otherwise the comma-separated sizes are shown after "当前可选："
		// with spaces, so "S,M,L" becomes "S M L".
		holder.optionsText.setText(
				"".equals(item.size)
				? "抢光了" : "当前可选：" + item.size.replace(",", " "));
		// Carries the row's fashionId to the shared clickListener, which gets only the button.
		holder.actionButton.setTag(item.fashionId);
		
		// Every row but the last gets a zero bottom padding. The padding is set on each bind
		// because recycled rows change position.
		if(index==items.size()-1){
			view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}else{
			view.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		}
		
		return view;
	}

}
