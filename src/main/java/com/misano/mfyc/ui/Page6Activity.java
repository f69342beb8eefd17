/*
 * Lets the user pick one or more style labels to try from six check boxes, using the same six
 * labels as the main-style page but different box ids. Boxes named in the "Current" extra start
 * checked, and onCheckedChanged adds or removes each label as its box changes. onClick shows a
 * toast if nothing is selected; otherwise it returns the comma-joined labels under "Data" with
 * RESULT_OK and finishes.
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

public class Page6Activity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private CheckBox queenCheck;
	private CheckBox cuteCheck;
	private CheckBox artCheck;
	private CheckBox sweetCheck;
	private CheckBox relaxedCheck;
	private CheckBox workplaceCheck;
	/**
	 * Labels of the checked boxes, kept in step by onCheckedChanged; the set form keeps repeated
	 * adds harmless.
	 */
	private HashSet selectedStyles = new HashSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page6_activity);
		setTitleText("尝试风格");
		queenCheck = (CheckBox) findViewById(R.id.tryQueenCheck);
		queenCheck.setOnCheckedChangeListener(this);
		cuteCheck = (CheckBox) findViewById(R.id.tryCuteCheck);
		cuteCheck.setOnCheckedChangeListener(this);
		artCheck = (CheckBox) findViewById(R.id.tryArtCheck);
		artCheck.setOnCheckedChangeListener(this);
		sweetCheck = (CheckBox) findViewById(R.id.trySweetCheck);
		sweetCheck.setOnCheckedChangeListener(this);
		relaxedCheck = (CheckBox) findViewById(R.id.tryRelaxedCheck);
		relaxedCheck.setOnCheckedChangeListener(this);
		workplaceCheck = (CheckBox) findViewById(R.id.tryWorkplaceCheck);
		workplaceCheck.setOnCheckedChangeListener(this);
		// Each label is found by substring search in the passed string, so "文艺小妞,轻松休闲" pre-checks
		// the art and relaxed boxes only.
		String data = getIntent().getStringExtra("Current");
		if (data.contains("女王大人")) {
			selectedStyles.add("女王大人");
			// Because listeners are attached before this point, setChecked(true) triggers
			// onCheckedChanged, and it re-adds this label; the set ignores the repeat.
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
		// Finishing is only allowed with at least one label, so "Data" is never empty here.
		if (selectedStyles.size() == 0) {
			ToastUtil.show(this, "至少选择一个想尝试的风格");
		} else {
			Intent in = new Intent();
			in.putExtra("Data", joinSelected(selectedStyles));
			setResult(RESULT_OK, in);
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Switches on the try-prefixed ids from this page's layout; each maps to one fixed label,
		// and any other id falls through without a change.
		switch (buttonView.getId()) {
		case R.id.tryQueenCheck:
			if (isChecked) {
				selectedStyles.add("女王大人");
			} else {
				selectedStyles.remove("女王大人");
			}
			break;
		case R.id.tryCuteCheck:
			if (isChecked) {
				selectedStyles.add("小小性感");
			} else {
				selectedStyles.remove("小小性感");
			}
			break;
		case R.id.tryArtCheck:
			if (isChecked) {
				selectedStyles.add("文艺小妞");
			} else {
				selectedStyles.remove("文艺小妞");
			}
			break;
		case R.id.trySweetCheck:
			if (isChecked) {
				selectedStyles.add("甜美清新");
			} else {
				selectedStyles.remove("甜美清新");
			}
			break;
		case R.id.tryRelaxedCheck:
			if (isChecked) {
				selectedStyles.add("轻松休闲");
			} else {
				selectedStyles.remove("轻松休闲");
			}
			break;
		case R.id.tryWorkplaceCheck:
			if (isChecked) {
				selectedStyles.add("职场淑女");
			} else {
				selectedStyles.remove("职场淑女");
			}
			break;
		}
	}

	/**
	 * Builds "a,b,c" by adding a comma after each label and removing the final one; for the set
	 * {"甜美清新"} this gives "甜美清新," and then "甜美清新", and no labels give "". The order follows
	 * HashSet iteration, which is unspecified.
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
