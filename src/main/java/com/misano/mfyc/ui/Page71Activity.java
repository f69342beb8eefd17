/*
 * Lets the user pick any of twelve colour labels, or a single "无" option, from thirteen check
 * boxes and returns the choice to the caller. onCreate pre-checks boxes from the "Current" extra.
 * onCheckedChanged keeps selectedColors in step and makes checking "无" exclusive of the colours.
 * onClick returns the labels comma-joined under "Data" with RESULT_OK and finishes; unlike the
 * style pages, it does not check for an empty choice.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

import java.util.HashSet;
import java.util.Iterator;

public class Page71Activity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private CheckBox blackCheck;
	private CheckBox greyCheck;
	private CheckBox whiteCheck;
	private CheckBox creamCheck;
	private CheckBox khakiCheck;
	private CheckBox greenCheck;
	private CheckBox purpleCheck;
	private CheckBox blueCheck;
	private CheckBox orangeCheck;
	private CheckBox yellowCheck;
	private CheckBox redCheck;
	private CheckBox pinkCheck;
	private CheckBox noneCheck;
	/**
	 * Labels of the checked boxes. "无" is removed whenever a colour is checked, and the whole set
	 * is emptied before "无" is added.
	 */
	private HashSet selectedColors = new HashSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page71_activity);
		setTitleText("修改我的风格");
		blackCheck = (CheckBox) findViewById(R.id.blackCheck);
		blackCheck.setOnCheckedChangeListener(this);
		greyCheck = (CheckBox) findViewById(R.id.greyCheck);
		greyCheck.setOnCheckedChangeListener(this);
		whiteCheck = (CheckBox) findViewById(R.id.whiteCheck);
		whiteCheck.setOnCheckedChangeListener(this);
		creamCheck = (CheckBox) findViewById(R.id.creamCheck);
		creamCheck.setOnCheckedChangeListener(this);
		khakiCheck = (CheckBox) findViewById(R.id.khakiCheck);
		khakiCheck.setOnCheckedChangeListener(this);
		greenCheck = (CheckBox) findViewById(R.id.greenCheck);
		greenCheck.setOnCheckedChangeListener(this);
		purpleCheck = (CheckBox) findViewById(R.id.purpleCheck);
		purpleCheck.setOnCheckedChangeListener(this);
		blueCheck = (CheckBox) findViewById(R.id.blueCheck);
		blueCheck.setOnCheckedChangeListener(this);
		orangeCheck = (CheckBox) findViewById(R.id.orangeCheck);
		orangeCheck.setOnCheckedChangeListener(this);
		yellowCheck = (CheckBox) findViewById(R.id.yellowCheck);
		yellowCheck.setOnCheckedChangeListener(this);
		redCheck = (CheckBox) findViewById(R.id.redCheck);
		redCheck.setOnCheckedChangeListener(this);
		pinkCheck = (CheckBox) findViewById(R.id.pinkCheck);
		pinkCheck.setOnCheckedChangeListener(this);
		noneCheck = (CheckBox) findViewById(R.id.noneCheck);
		noneCheck.setOnCheckedChangeListener(this);
		// Each label is matched as a substring of the extra, in the order below. For example,
		// "黑色,白色" checks the black and white boxes.
		String data = getIntent().getStringExtra("Current");
		if (data.contains("黑色")) {
			selectedColors.add("黑色");
			// Listeners are registered, so each setChecked(true) also runs onCheckedChanged, which
			// adds the colour again and drops "无"; the set keeps one copy.
			blackCheck.setChecked(true);
		}
		if (data.contains("灰色")) {
			selectedColors.add("灰色");
			greyCheck.setChecked(true);
		}
		if (data.contains("白色")) {
			selectedColors.add("白色");
			whiteCheck.setChecked(true);
		}
		if (data.contains("奶油色")) {
			selectedColors.add("奶油色");
			creamCheck.setChecked(true);
		}
		if (data.contains("棕色")) {
			selectedColors.add("棕色");
			khakiCheck.setChecked(true);
		}
		if (data.contains("绿色")) {
			selectedColors.add("绿色");
			greenCheck.setChecked(true);
		}
		if (data.contains("紫色")) {
			selectedColors.add("紫色");
			purpleCheck.setChecked(true);
		}
		if (data.contains("蓝色")) {
			selectedColors.add("蓝色");
			blueCheck.setChecked(true);
		}
		if (data.contains("橙色")) {
			selectedColors.add("橙色");
			orangeCheck.setChecked(true);
		}
		if (data.contains("黄色")) {
			selectedColors.add("黄色");
			yellowCheck.setChecked(true);
		}
		if (data.contains("红色")) {
			selectedColors.add("红色");
			redCheck.setChecked(true);
		}
		if (data.contains("粉色")) {
			selectedColors.add("粉色");
			pinkCheck.setChecked(true);
		}
		// "无" is tested last. If the extra holds it along with colours, say "黑色,无", black is
		// checked first; checking "无" then clears the set and unchecks black, leaving only "无".
		if (data.contains("无")) {
			selectedColors.add("无");
			noneCheck.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		// With nothing checked, joinSelected returns "" and that empty string is still sent back
		// with RESULT_OK.
		Intent in = new Intent();
		in.putExtra("Data", joinSelected(selectedColors));
		setResult(RESULT_OK, in);
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each colour box id maps to one fixed label; noneCheck is the only case with extra
		// handling.
		switch (buttonView.getId()) {
		case R.id.blackCheck:
			// Checking a colour drops "无" and then unchecks the none box. That uncheck re-enters
			// this method with isChecked false, and the noneCheck case does nothing for false, so
			// the colour just added stays in the set.
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("黑色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("黑色");
			}
			break;
		case R.id.greyCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("灰色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("灰色");
			}
			break;
		case R.id.whiteCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("白色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("白色");
			}
			break;
		case R.id.creamCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("奶油色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("奶油色");
			}
			break;
		case R.id.khakiCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("棕色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("棕色");
			}
			break;
		case R.id.greenCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("绿色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("绿色");
			}
			break;
		case R.id.purpleCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("紫色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("紫色");
			}
			break;
		case R.id.blueCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("蓝色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("蓝色");
			}
			break;
		case R.id.orangeCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("橙色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("橙色");
			}
			break;
		case R.id.yellowCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("黄色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("黄色");
			}
			break;
		case R.id.redCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("红色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("红色");
			}
			break;
		case R.id.pinkCheck:
			if (isChecked) {
				selectedColors.remove("无");
				selectedColors.add("粉色");
				noneCheck.setChecked(false);
			} else {
				selectedColors.remove("粉色");
			}
			break;
		case R.id.noneCheck:
			if (isChecked) {
				// Clearing before adding leaves "无" as the only entry. Each setChecked(false)
				// below re-enters this method and removes a label that is already gone, and boxes
				// that are already unchecked fire no event.
				selectedColors.clear();
				selectedColors.add("无");
				blackCheck.setChecked(false);
				greyCheck.setChecked(false);
				whiteCheck.setChecked(false);
				creamCheck.setChecked(false);
				khakiCheck.setChecked(false);
				greenCheck.setChecked(false);
				purpleCheck.setChecked(false);
				blueCheck.setChecked(false);
				orangeCheck.setChecked(false);
				yellowCheck.setChecked(false);
				redCheck.setChecked(false);
				pinkCheck.setChecked(false);
			}
			break;
		}
	}

	/**
	 * Appends each label plus a comma, then trims the last comma. For example, {"黑色","白色"} gives
	 * "黑色,白色," and then "黑色,白色"; an empty set gives "". Output order follows HashSet iteration,
	 * which is unspecified, not the box order.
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
