/*
 * Binds point-change records, kept as Contact objects, to list rows and adds a progress footer
 * while `hasMore` is true. Paging follows the same loop as MirrorShowAdapter. When scrolling stops
 * at the last row, `hasMore` is cleared and `loadMoreListener.onAction` is called. The caller
 * appends the next page with addItems and sets `hasMore` again when more remain. Each row shows a
 * name, a signed point amount, a formatted date and a fixed type label.
 */
package com.misano.mfyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.Contact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class  PointsRecordAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	protected LayoutInflater inflater;
	private ArrayList items;
	public boolean hasMore = false;
	protected ActionCallback loadMoreListener;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	private View footerView;
	
	public PointsRecordAdapter(Context context, ArrayList items, AbsListView view, ActionCallback listener) {
		inflater = LayoutInflater.from(context);
		if(items != null){
			this.items = items;
		}else{
			this.items = new ArrayList();
		}
		view.setOnScrollListener(this);
		this.loadMoreListener = listener;
	}
	
	public void addItems(ArrayList newItems){
		items.addAll(newItems);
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
		// The last position is the footer only while hasMore is true; for example, 3 records give
		// a count of 4 and a footer at position 3.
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
			// The footer has no TextQuadHolder tag, so it is never reused as a record row.
			if(view == footerView){
				view = null;
			}
			TextQuadHolder holder ;
			if(view == null){
				holder = new TextQuadHolder(this);
				view = inflater.inflate(R.layout.li_points_record, null);
				// The row layout's date, year, time and point_type ids are reused to hold name,
				// points, date and type.
				holder.nameText = (TextView)view.findViewById(R.id.date);
				holder.pointsText = (TextView)view.findViewById(R.id.year);
				holder.dateText = (TextView)view.findViewById(R.id.time);
				holder.typeText = (TextView)view.findViewById(R.id.point_type);
				view.setTag(holder);
			}else{
				holder = (TextQuadHolder)view.getTag();
			}
			Contact item = (Contact)items.get(position);
			holder.nameText.setText(item.name);
			// Negative values already print their minus sign, so only zero and positive values get
			// a leading "+"; for example, 5 prints as "+5点" and -3 as "-3点".
			if (item.level < 0) {
				holder.pointsText.setText(item.level + "点");
			}else{
				holder.pointsText.setText("+" + item.level + "点");
			}
			
			
			// `tel` holds epoch milliseconds as text and is parsed with Long.parseLong, then
			// formatted as year.month.day.
			holder.dateText.setText(dateFormat.format(Long.parseLong(item.tel)));
			holder.typeText.setText("魔法值");
		}
	
		return view;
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
				// The caller must set hasMore back to true after loading if another page exists,
				// or paging stops.
				hasMore = false;
				loadMoreListener.onAction();
			}
		}
	}
}
