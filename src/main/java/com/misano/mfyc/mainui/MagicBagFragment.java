/*
 * Fragment listing the user's magic-bag records, which MagicRecordsTask loads into an
 * OrderListAdapter, with an empty view shown when no rows come back. It loads once with a loading
 * dialog when its view is created. It loads again without a dialog on pull-to-refresh through
 * RefreshCallback, and on resume or unhide only while the shared needRefresh flag is set. Row
 * clicks open the error, rating or product detail screens using data stored in view tags.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.OrderListAdapter;
import com.misano.mfyc.base.ContentFragment;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.ui.DetailActivity;
import com.misano.mfyc.ui.MagicErrorActivity;
import com.misano.mfyc.ui.PingJiaActivity;
import com.misano.mfyc.widget.RefreshableView;

public class MagicBagFragment extends ContentFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Shared with MagicRecordsTask: each task clears it when constructed and sets it again when
	 * loading fails, so the next resume or unhide retries.
	 */
	public static boolean needRefresh = false;

	RefreshableView refreshView;
	private ListView listView;
	View emptyView;

	OrderListAdapter adapter;
	AppPreferences session;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.logMessage("onCreateView：魔法包");

		View root = inflater.inflate(R.layout.m_magicbag, null);

		refreshView = (RefreshableView) root.findViewById(R.id.refresh);
		listView = (ListView) root.findViewById(R.id.listview);
		emptyView = root.findViewById(R.id.empty);

		adapter = new OrderListAdapter(getActivity(), this);
		listView.setAdapter(adapter);

		refreshView.setRefreshListener(new RefreshCallback(this), 0);

		session = AppPreferences.getInstance(getActivity());
		// The task constructor clears needRefresh synchronously, so the onResume that follows view
		// creation does not start a second load.
		new MagicRecordsTask(this, true).execute(new String[0]);

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshData();
	}

	// needRefresh为true时，通过魔法包的接口重新下载数据
	private void refreshData() {
		if (!isHidden() && needRefresh) {
			new MagicRecordsTask(this, true).execute(new String[0]);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both action buttons expect their tag to hold the express id as a String.
		case R.id.action:
			startActivity(new Intent(getActivity(), MagicErrorActivity.class).putExtra("expressId", (String)v.getTag()));
			break;
			
		case R.id.second_action:// 打开评价页面
			startActivity(new Intent(getActivity(), PingJiaActivity.class).putExtra("expressId", (String)v.getTag()));
			break;
			
		case R.id.image1:
		case R.id.image2:
		case R.id.image3:
			// Image tags carry the Fashion item; an untagged image does nothing.
			Fashion fashion = (Fashion) v.getTag();
			if (fashion != null) {
				startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("id", fashion.id));
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The toggle's tag must be the details layout it expands or collapses.
		View detailsLayout = (View) buttonView.getTag();
		if (isChecked)
			detailsLayout.setVisibility(View.VISIBLE); // 展开
		else
			detailsLayout.setVisibility(View.GONE); // 收起
	}
}
