/*
 * Binds album entries to list rows, each with a date, a year and up to eight image views, plus a
 * progress footer row while `hasMore` is true. Paging works in a loop. When scrolling stops on the
 * last row, onScrollStateChanged clears `hasMore` and asks `loadMoreListener` for more. The caller
 * then supplies rows through addItems or setItems and sets `hasMore` again as needed. Tapping an
 * image opens the full-image screen. Long-pressing one opens a delete dialog that hands off to
 * DeleteClickListener and DeleteMirrorTask, which edit the album's image list that getView put in
 * the view tags.
 */
package com.misano.mfyc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.Album;
import com.misano.mfyc.ui.MagicMirrorShowImageActivity;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MirrorShowAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener, AbsListView.OnScrollListener{
	private LayoutInflater inflater;
	private ArrayList items;
	public boolean hasMore = false;
	protected ActionCallback loadMoreListener;
	/**
	 * Formats month and day only; the year goes into its own view.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
	/**
	 * The single footer instance is reused for every footer row, so it is inflated at most once
	 * per adapter.
	 */
	private View footerView;
	
	Context context;
	
	public MirrorShowAdapter(Context context, ArrayList items, AbsListView view, ActionCallback listener) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		if(items != null){
			this.items = items;
		}else{
			this.items = new ArrayList();
		}
		// The adapter registers itself, so it replaces any scroll listener already on the list
		// view.
		view.setOnScrollListener(this);
		this.loadMoreListener = listener;
	}
	
	public void addItems(ArrayList newItems){
		items.addAll(newItems);
		notifyDataSetChanged();
	}
	
	public void setItems(ArrayList newItems){
		if(newItems == null){
			this.items = new ArrayList();
		}else{
			this.items = newItems;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		int count = items.size();
		// an extra row for the loading footer while more pages are available
		if(hasMore){
			count++;
		}
		return count;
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
		View view;
		// With 5 items and hasMore set, getCount returns 6, so position 5 is the footer and
		// positions 0–4 are albums.
		if(hasMore && position == getCount()-1){
			view = footerView;
			if(footerView == null){
				view = inflater.inflate(R.layout.li_footer_progress, null);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				footerView = view;
			}
		}else{
			view = convertView;
			// A recycled footer carries no MirrorViewHolder tag, so it is dropped and a fresh row
			// is inflated instead.
			if(view == footerView){
				view = null;
			}
			MirrorViewHolder holder ;
			if(view == null){
				holder = new MirrorViewHolder(this);
				view = inflater.inflate(R.layout.li_mirror_show, null);
				holder.dateView = (TextView)view.findViewById(R.id.date);
				holder.yearView = (TextView)view.findViewById(R.id.year);
				
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_1));
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_2));
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_3));
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_4));
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_5));
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_6));
				holder.imageViews.add((ImageView)view.findViewById(R.id.mirror_image_7));
				holder.imageViews.add((ImageView)view.findViewById(R.id.iv_0));
				view.setTag(holder);
			}else{
				holder = (MirrorViewHolder)view.getTag();
			}
			Album item = (Album)items.get(position);
			// createTime is text holding epoch milliseconds, parsed through
			// NumberUtils.safeParseLong.
			Date date=new Date(NumberUtils.safeParseLong(item.createTime));
			holder.dateView.setText(dateFormat.format(date));
			// Date.getYear counts from 1900, so a value of 124 prints as 2024.
			holder.yearView.setText((date.getYear()+1900)+"");
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = DisplayOptions.createSquareOptions(R.drawable.default_image_ic);
			// There are eight image views. Albums with more images show only the first eight, and
			// slots beyond the album's size are set to GONE so they take no space.
			for(int i = 0; i < holder.imageViews.size(); i++){
				ImageView imageView = holder.imageViews.get(i);
				// Listeners and tags are set again on every bind, because a recycled view may
				// belong to a different album than before.
				if(item.images.size() > i){
					String imageUrl = (String)item.images.get(i);
					imageView.setVisibility(View.VISIBLE);
					imageView.setOnClickListener(this);
					imageView.setOnLongClickListener(this);
					// index, image list and mirror id are read back by the click handlers
					imageView.setTag(R.id.mirror_image_1, i);
					imageView.setTag(R.id.mirror_image_2, item.images);
					imageView.setTag(R.id.mirror_image_3, item.id);
					imageLoader.displayImage(imageUrl, imageView, options);
				}else{
					imageView.setVisibility(View.GONE);
				}
			}
		}
	
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(context, MagicMirrorShowImageActivity.class);
		it.putExtra("index", (Integer)v.getTag(R.id.mirror_image_1));
		it.putExtra("urls", (ArrayList)v.getTag(R.id.mirror_image_2));
		it.putExtra("MirrorID", (String)v.getTag(R.id.mirror_image_3));
		context.startActivity(it);
	}
	
	@Override
	public boolean onLongClick(View v) {
		// A single-item list dialog; choosing the item runs DeleteClickListener with the pressed
		// view, whose tags identify the image.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setSingleChoiceItems(new String[] {
						"删除"
				}, -1, new DeleteClickListener(this,v));
		builder.create().show();
		
		// Returning true consumes the long press, so onClick does not also open the image screen.
		return true;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// request the next page once scrolling stops at the last row
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1){
			if(hasMore){
				// Clearing the flag first means further idle events at the bottom do not request
				// the same page again. It also removes the footer row from getCount.
				hasMore = false;
				loadMoreListener.onAction();
			}
		}
	}

}
