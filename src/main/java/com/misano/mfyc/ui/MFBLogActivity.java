/*
 * Lists records for the logged-in user. onCreate caches the session user id, finds the list and
 * starts a MagicHistoryTask. Each RESULT_OK return clears logAdapter's orders, resets page to 1
 * and starts a fresh task.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.OrderAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.SessionManager;

/**
 * 魔法包记录
 * 
 */
public class MFBLogActivity extends BaseActivity {

	int page = 1;
	int pageSize = 20;

	ListView logList;

	OrderAdapter logAdapter;

	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_22);
		setTitleText("魔法包记录");

		userId = SessionManager.getUserId();

		logList = (ListView) findViewById(R.id.list);

		MagicHistoryTask task = new MagicHistoryTask(this);
		task.execute(new String[] {});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			// This class never assigns logAdapter, so it must already be set before a RESULT_OK
			// return arrives. Clearing it first keeps the fresh page-1 results from being appended
			// to old rows.
			logAdapter.setOrders(null);
			page = 1;

			MagicHistoryTask task = new MagicHistoryTask(this);
			task.execute(new String[] {});
		}
	}
}
