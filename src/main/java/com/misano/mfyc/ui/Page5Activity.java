/*
 * Lets the user pick one or more main style labels from six check boxes and returns them to the
 * caller. onCreate pre-checks each box whose label appears in the "Current" extra, and
 * onCheckedChanged keeps selectedStyles in step with every box. onClick rejects an empty choice
 * with a toast; otherwise it returns the labels, comma-joined under "Data", with RESULT_OK and
 * finishes.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.ToastUtil;

import java.util.HashSet;
import java.util.Iterator;

public class Page5Activity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private CheckBox queenCheck;
	private CheckBox cuteCheck;
	private CheckBox artCheck;
	private CheckBox sweetCheck;
	private CheckBox relaxedCheck;
	private CheckBox workplaceCheck;
	/**
	 * Labels of the currently checked boxes. Being a set, it holds each label at most once, which
	 * the start-up code below relies on.
	 */
	private HashSet selectedStyles = new HashSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page5_activity);
		setTitleText("主打风格");
		queenCheck = (CheckBox) findViewById(R.id.queenCheck);
		queenCheck.setOnCheckedChangeListener(this);
		cuteCheck = (CheckBox) findViewById(R.id.cuteCheck);
		cuteCheck.setOnCheckedChangeListener(this);
		artCheck = (CheckBox) findViewById(R.id.artCheck);
		artCheck.setOnCheckedChangeListener(this);
		sweetCheck = (CheckBox) findViewById(R.id.sweetCheck);
		sweetCheck.setOnCheckedChangeListener(this);
		relaxedCheck = (CheckBox) findViewById(R.id.relaxedCheck);
		relaxedCheck.setOnCheckedChangeListener(this);
		workplaceCheck = (CheckBox) findViewById(R.id.workplaceCheck);
		workplaceCheck.setOnCheckedChangeListener(this);
		// Labels are matched by substring, so a value such as "女王大人,甜美清新" checks exactly those two
		// boxes.
		String data = getIntent().getStringExtra("Current");
		if (data.contains("女王大人")) {
			selectedStyles.add("女王大人");
			// The listener is already registered, so setChecked(true) also runs onCheckedChanged,
			// which adds the same label again; the set keeps a single copy.
			queenCheck.setChecked(true);
		}
		if (data.contains("小小性感")) {
			selectedStyles.add("小小性感");
			cuteCheck.setChecked(true);
		}
		if (data.contains("文艺小妞")) {
			selectedStyles.add("文艺小妞");
			artCheck.setChecked(true);
		}
		if (data.contains("甜美清新")) {
			selectedStyles.add("甜美清新");
			sweetCheck.setChecked(true);
		}
		if (data.contains("轻松休闲")) {
			selectedStyles.add("轻松休闲");
			relaxedCheck.setChecked(true);
		}
		if (data.contains("职场淑女")) {
			selectedStyles.add("职场淑女");
			workplaceCheck.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The empty check means the caller never receives an empty "Data" string from this screen.
		if (selectedStyles.size() == 0) {
			ToastUtil.show(this, "至少选择一个主打风格");
		} else {
			Intent in = new Intent();
			in.putExtra("Data", joinSelected(selectedStyles));
			setResult(RESULT_OK, in);
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each box id maps to one fixed label; an id not listed here leaves the set unchanged.
		switch (buttonView.getId()) {
		case R.id.queenCheck:
			if (isChecked) {
				selectedStyles.add("女王大人");
			} else {
				selectedStyles.remove("女王大人");
			}
			break;
		case R.id.cuteCheck:
			if (isChecked) {
				selectedStyles.add("小小性感");
			} else {
				selectedStyles.remove("小小性感");
			}
			break;
		case R.id.artCheck:
			if (isChecked) {
				selectedStyles.add("文艺小妞");
			} else {
				selectedStyles.remove("文艺小妞");
			}
			break;
		case R.id.sweetCheck:
			if (isChecked) {
				selectedStyles.add("甜美清新");
			} else {
				selectedStyles.remove("甜美清新");
			}
			break;
		case R.id.relaxedCheck:
			if (isChecked) {
				selectedStyles.add("轻松休闲");
			} else {
				selectedStyles.remove("轻松休闲");
			}
			break;
		case R.id.workplaceCheck:
			if (isChecked) {
				selectedStyles.add("职场淑女");
			} else {
				selectedStyles.remove("职场淑女");
			}
			break;
		}
	}

	/**
	 * Appends every label followed by a comma, then cuts the final comma. For example,
	 * {"女王大人","甜美清新"} gives "女王大人,甜美清新," and then "女王大人,甜美清新"; an empty set gives "". HashSet
	 * iteration order is unspecified, so labels may come out in a different order from the boxes.
	 */
	private String joinSelected(HashSet data) {
		String r = "";
		Iterator it = data.iterator();
		while (it.hasNext()) {
			r += (String) it.next() + ",";
		}
		if (r.endsWith(",")) {
			r = r.substring(0, r.length() - 1);
		}
		return r;
	}
}
