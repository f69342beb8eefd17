/*
 * Lists the user's addresses in a CheckableItemListAdapter. AddressListLoadTask loads them on
 * create and again whenever a started activity returns RESULT_OK. A tap selects a row, and a long
 * press offers 修改 or 删除 through AddressItemClickListener. The header add button and bottomsubmit
 * both open AddressChangeActivity in add mode. The From extra decides the province button: 0 makes
 * the selection the default via AddressDefaultTask, while 1 and 2 return it to the caller under
 * Data.
 */
package com.misano.mfyc.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.CheckableItemListAdapter;
import com.misano.mfyc.base.BaseActivity;

/**
 * 地址列表
 * 
 */
public class AddressListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * 表现
	 */
	private ListView listView;
	private Button defaultButton;

	/**
	 * 0:设置默认地址 1:用于送货选地址 2:用于取货选地址
	 */
	private int from;

	/**
	 * 数据
	 */
	CheckableItemListAdapter addressAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);

		// 绑定控件
		View headRight = findViewById(R.id.handbutton);
		listView = (ListView) findViewById(R.id.add_address_list);
		defaultButton = (Button) findViewById(R.id.province);

		// 初始化
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		addressAdapter = new CheckableItemListAdapter(this, null);
		listView.setAdapter(addressAdapter);
		headRight.setVisibility(View.VISIBLE);
		headRight.setBackgroundResource(R.drawable.ic_topbar_add);

		// 设置按钮
		from = getIntent().getIntExtra("From", 0);
		switch (from) {
		case 0:
			setTitleText("地址");
			defaultButton.setText("设为默认地址");
			break;
		case 1:
			setTitleText("选择送货地址");
			defaultButton.setText("确认");
			break;
		case 2:
			setTitleText("选择取货地址");
			defaultButton.setText("确认");
			break;
		default:
			break;
		}

		// 初始化数据
		new AddressListLoadTask(this).execute(new String[0]);
	}

	// 添加按钮
	@Override
	public void onClickHeadRight(View view) {
		Intent i = new Intent(this, AddressChangeActivity.class);
		i.putExtra("From", 0);// 新增地址
		// Request code 0 is never checked, because onActivityResult reloads on any RESULT_OK.
		startActivityForResult(i, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.province:
			switch (from) {
			case 0:
				// 设置默认
				new AddressDefaultTask(this).execute(new String[0]);
				break;
			case 1:
				Intent i = new Intent();
				// Cases 1 and 2 return the same extra; only the caller knows whether it asked for
				// a delivery or a pickup address.
				i.putExtra("Data", addressAdapter.getSelectedItem());
				setResult(RESULT_OK, i);
				finish();
				break;
			case 2:
				i = new Intent();
				i.putExtra("Data", addressAdapter.getSelectedItem());
				setResult(RESULT_OK, i);
				finish();
				break;
			default:
				break;
			}
			break;
		case R.id.bottomsubmit:
			// bottomsubmit is a second add button that opens AddressChangeActivity in add mode.
			onClickHeadRight(view);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		addressAdapter.setSelectedPosition(position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 弹出选择框
		new AlertDialog.Builder(this)
				.setSingleChoiceItems(new String[] { "修改", "删除" }, -1,
						new AddressItemClickListener(this, position)).create()
				.show();
		// Returning true consumes the long press, so no item click follows and the selection is
		// unchanged.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Any activity returning OK triggers a full reload, whether it added or edited an
			// address.
			new AddressListLoadTask(this).execute(new String[0]);
		}
	}

}
