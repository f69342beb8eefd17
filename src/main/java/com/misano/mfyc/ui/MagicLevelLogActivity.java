/*
 * Lists points records: onCreate builds a PointsRecordAdapter with a MagicLevelLogRefresher,
 * attaches it to the list under a header, then starts MagicLevelLoadTask.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.PointsRecordAdapter;
import com.misano.mfyc.base.BaseActivity;

public class MagicLevelLogActivity extends BaseActivity {
	PointsRecordAdapter logAdapter;
	private ListView listView;
	
	/**
	 * Paging starts at page 1, with 20 rows per page.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_levellog);
		
		setTitleText("魔法值记录");
		
		listView = (ListView) findViewById(R.id.lv_userfavorite);

		logAdapter = new PointsRecordAdapter(this, null, listView, new MagicLevelLogRefresher(this));
		initList();
		
		new MagicLevelLoadTask(this).execute();
	}

	private void initList() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View view = inflater.inflate(R.layout.pointslog_list_header, null);
		// The header is added before setAdapter, which older Android versions require for ListView
		// headers.
		listView.addHeaderView(view);
		
		listView.setAdapter(logAdapter);
	}
}
