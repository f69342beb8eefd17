/*
 * Lists past topics in a ListView backed by ImageGridAdapter, filled asynchronously by
 * TopicListLoadTask. pageNumber starts at 1 and pageSize is 10. Tapping a row opens
 * SpecialDetailActivity with the id of that row's topic under "SpecialID", the key that activity
 * reads.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.ImageGridAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.ThemeItem;

/**
 * 往期专题的列表页面
 */
public class TopicListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView listView;
	
	ImageGridAdapter adapter;
	
	int pageNumber = 1;
	int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_list_activity);

		setTitleText("往期专题");
		
		listView = (ListView) findViewById(R.id.list_view);
		// 初始化控件
		adapter = new ImageGridAdapter(
				this, null, listView, findViewById(R.id.title_right_shareBtn), null, new TopicListRefresher(this));

		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
        
        // 异步加载
        new TopicListLoadTask(this).execute(new String[0]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		// Relies on the adapter having stored a ThemeItem as the tag of each row's select_box_wrap
		// view; a missing tag makes item null and item.id throws. The position argument is not
		// used.
		ThemeItem item = (ThemeItem) view.findViewById(R.id.select_box_wrap).getTag();// 选框
		
		Intent intent = new Intent(this, SpecialDetailActivity.class);
		
		intent.putExtra("SpecialID", item.id);
		this.startActivity(intent);
	}

}
