package com.misano.mfyc.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.DatedListAdapter;
import com.misano.mfyc.base.BaseActivity;

/**
 * 系统消息页面
 */
public class SystemMsgActivity extends BaseActivity{
	
	String userId;
	
	private ListView listView;
	
	/**
	 * Pages count from 1, not 0, with 20 messages per page.
	 */
	int pageNumber = 1;
	int pageSize = 20;
	
	DatedListAdapter messageAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_center);

		setTitleText("系统消息");
		
		// The user id is read once at creation, so a later session change is not seen here.
		userId = prefs.getTempNo();

		listView = (ListView) findViewById(R.id.order_list_view);
		
		// The adapter starts with null data, before the first load task runs.
		messageAdapter = new DatedListAdapter(this, null, listView, new SystemMsgCallback(SystemMsgActivity.this));
		listView.setAdapter(messageAdapter);

		// 添加列表点击事件
		listView.setOnItemClickListener(new SystemMsgItemClickListener(this));
		
		// 异步加载
		new SystemMsgLoadTask(this).execute(new String[]{});
	}
}
