/*
 * Shows the items of one special topic whose id comes from the "SpecialID" extra, loaded
 * asynchronously by SpecialDetailLoadTask. The share button first fetches the "subjectUrl" setting
 * through SysConfigTask and hands it to SpecialDetailCallback. Any other clicked view opens
 * DetailActivity for the product id stored in that view's tag.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.OptionListAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.SysConfigTask;

/**
 *  专题详情页面
 *
 */
public class SpecialDetailActivity extends BaseActivity implements View.OnClickListener{

	ListView listView;

	String specialId;
	
	String shareTitle;
	String shareContent;
	String shareImage;

	OptionListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specail_list_activity);
		
		listView = (ListView) findViewById(R.id.list_view);
		
		specialId = getIntent().getStringExtra("SpecialID");
		
        // 异步加载
        new SpecialDetailLoadTask(this).execute(new String[0]);
	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// 分享：先获取专题地址配置
		case R.id.title_right_shareBtn:
			new SysConfigTask(this, new SpecialDetailCallback(this)).execute(new String[]{"subjectUrl"});
			break;
		// 跳转到商品详情页
		default:
			Intent intent = new Intent(this, DetailActivity.class);
			// The tag must be a String or null; any other type throws ClassCastException here.
			intent.putExtra("id", (String)v.getTag());
			startActivity(intent);
			break;
		}
		
	}

}
