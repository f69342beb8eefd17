/*
 * Lets the user pick garment detail labels from twenty check boxes, or a "无" box that excludes
 * them, and returns the picks to the calling screen. onCreate looks up each box, attaches this
 * activity as listener, and then ticks the boxes whose labels occur in the "Current" string extra.
 * Each tick runs onCheckedChanged, which is the single place that updates selectedStyles and keeps
 * "无" apart from the other labels. onClick joins the set with commas and returns it as the "Data"
 * extra with RESULT_OK.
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

/**
 * Each detail box is tied to one fixed label string, which is written out in four places: the
 * contains test in onCreate, the add and remove calls in its listener case, and the untick list in
 * the none case. Adding or renaming a box means changing all of them, plus its field and its
 * findViewById lookup.
 */
public class Page8Activity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private CheckBox hollowCheckBox;

	private CheckBox handPaintedCheckBox;

	private CheckBox holedCheckBox;

	private CheckBox studdedCheckBox;

	private CheckBox hotfixCheckBox;

	private CheckBox embroideredCheckBox;

	private CheckBox printedCheckBox;

	private CheckBox distressedCheckBox;

	private CheckBox rivetCheckBox;

	private CheckBox colorBlockCheckBox;

	private CheckBox ruffledEdgeCheckBox;

	private CheckBox tasselCheckBox;

	private CheckBox wrinkledCheckBox;

	private CheckBox patchworkCheckBox;

	private CheckBox irregularCheckBox;

	private CheckBox laceCheckBox;

	private CheckBox tieDyeCheckBox;

	private CheckBox sequinCheckBox;

	private CheckBox bowKnotCheckBox;

	private CheckBox appliqueCheckBox;

	/**
	 * Held under this name but bound to the R.id.noneDetailCheckBox view, and the listener switch
	 * keys on that same id.
	 */
	private CheckBox noneCheckBox;

	/**
	 * Label strings of the ticked boxes, kept in step with the boxes by onCheckedChanged. As a set
	 * it holds each label at most once, even though onCreate and the listener both add the same
	 * label.
	 */
	private HashSet selectedStyles = new HashSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page8);
		setTitleText("修改我的风格");

		// Listeners must be attached before the boxes are ticked from "Current". Otherwise those
		// setChecked calls would not run onCheckedChanged, and ticking "无" would not untick the
		// other boxes.
		hollowCheckBox = (CheckBox) findViewById(R.id.hollowCheckBox);
		hollowCheckBox.setOnCheckedChangeListener(this);

		handPaintedCheckBox = (CheckBox) findViewById(R.id.handPaintedCheckBox);
		handPaintedCheckBox.setOnCheckedChangeListener(this);

		holedCheckBox = (CheckBox) findViewById(R.id.holedCheckBox);
		holedCheckBox.setOnCheckedChangeListener(this);

		studdedCheckBox = (CheckBox) findViewById(R.id.studdedCheckBox);
		studdedCheckBox.setOnCheckedChangeListener(this);

		hotfixCheckBox = (CheckBox) findViewById(R.id.hotfixCheckBox);
		hotfixCheckBox.setOnCheckedChangeListener(this);

		embroideredCheckBox = (CheckBox) findViewById(R.id.embroideredCheckBox);
		embroideredCheckBox.setOnCheckedChangeListener(this);

		printedCheckBox = (CheckBox) findViewById(R.id.printedCheckBox);
		printedCheckBox.setOnCheckedChangeListener(this);

		distressedCheckBox = (CheckBox) findViewById(R.id.distressedCheckBox);
		distressedCheckBox.setOnCheckedChangeListener(this);

		rivetCheckBox = (CheckBox) findViewById(R.id.rivetCheckBox);
		rivetCheckBox.setOnCheckedChangeListener(this);

		colorBlockCheckBox = (CheckBox) findViewById(R.id.colorBlockCheckBox);
		colorBlockCheckBox.setOnCheckedChangeListener(this);

		ruffledEdgeCheckBox = (CheckBox) findViewById(R.id.ruffledEdgeCheckBox);
		ruffledEdgeCheckBox.setOnCheckedChangeListener(this);

		tasselCheckBox = (CheckBox) findViewById(R.id.tasselCheckBox);
		tasselCheckBox.setOnCheckedChangeListener(this);

		wrinkledCheckBox = (CheckBox) findViewById(R.id.wrinkledCheckBox);
		wrinkledCheckBox.setOnCheckedChangeListener(this);

		patchworkCheckBox = (CheckBox) findViewById(R.id.patchworkCheckBox);
		patchworkCheckBox.setOnCheckedChangeListener(this);

		irregularCheckBox = (CheckBox) findViewById(R.id.irregularCheckBox);
		irregularCheckBox.setOnCheckedChangeListener(this);

		laceCheckBox = (CheckBox) findViewById(R.id.laceCheckBox);
		laceCheckBox.setOnCheckedChangeListener(this);

		tieDyeCheckBox = (CheckBox) findViewById(R.id.tieDyeCheckBox);
		tieDyeCheckBox.setOnCheckedChangeListener(this);

		sequinCheckBox = (CheckBox) findViewById(R.id.sequinCheckBox);
		sequinCheckBox.setOnCheckedChangeListener(this);

		bowKnotCheckBox = (CheckBox) findViewById(R.id.bowKnotCheckBox);
		bowKnotCheckBox.setOnCheckedChangeListener(this);

		appliqueCheckBox = (CheckBox) findViewById(R.id.appliqueCheckBox);
		appliqueCheckBox.setOnCheckedChangeListener(this);

		noneCheckBox = (CheckBox) findViewById(R.id.noneDetailCheckBox);
		noneCheckBox.setOnCheckedChangeListener(this);

		// Requires the caller to pass "Current", since getStringExtra returns null when the extra
		// is absent. Each test below is a plain substring check, so labels may come in any order
		// and with any separator; no list is parsed.
		String current = getIntent().getStringExtra("Current");

		// Adding the label here and then ticking the box runs the listener, which adds the same
		// label again, harmlessly. It also unticks the none box, but that box is still unticked at
		// this point, and CompoundButton only notifies on an actual change.
		if (current.contains("镂空")) {
			selectedStyles.add("镂空");
			hollowCheckBox.setChecked(true);
		}

		if (current.contains("手绘")) {
			selectedStyles.add("手绘");
			handPaintedCheckBox.setChecked(true);
		}

		if (current.contains("破洞")) {
			selectedStyles.add("破洞");
			holedCheckBox.setChecked(true);
		}

		if (current.contains("钉珠")) {
			selectedStyles.add("钉珠");
			studdedCheckBox.setChecked(true);
		}

		if (current.contains("烫钻")) {
			selectedStyles.add("烫钻");
			hotfixCheckBox.setChecked(true);
		}

		if (current.contains("绣花")) {
			selectedStyles.add("绣花");
			embroideredCheckBox.setChecked(true);
		}

		if (current.contains("印花")) {
			selectedStyles.add("印花");
			printedCheckBox.setChecked(true);
		}

		if (current.contains("做旧")) {
			selectedStyles.add("做旧");
			distressedCheckBox.setChecked(true);
		}

		if (current.contains("铆钉")) {
			selectedStyles.add("铆钉");
			rivetCheckBox.setChecked(true);
		}

		if (current.contains("撞色")) {
			selectedStyles.add("撞色");
			colorBlockCheckBox.setChecked(true);
		}

		if (current.contains("木耳边")) {
			selectedStyles.add("木耳边");
			ruffledEdgeCheckBox.setChecked(true);
		}

		if (current.contains("流苏")) {
			selectedStyles.add("流苏");
			tasselCheckBox.setChecked(true);
		}

		if (current.contains("褶皱")) {
			selectedStyles.add("褶皱");
			wrinkledCheckBox.setChecked(true);
		}

		if (current.contains("拼接")) {
			selectedStyles.add("拼接");
			patchworkCheckBox.setChecked(true);
		}

		if (current.contains("不规则")) {
			selectedStyles.add("不规则");
			irregularCheckBox.setChecked(true);
		}

		if (current.contains("蕾丝")) {
			selectedStyles.add("蕾丝");
			laceCheckBox.setChecked(true);
		}

		if (current.contains("扎染")) {
			selectedStyles.add("扎染");
			tieDyeCheckBox.setChecked(true);
		}

		if (current.contains("亮片")) {
			selectedStyles.add("亮片");
			sequinCheckBox.setChecked(true);
		}

		if (current.contains("蝴蝶结")) {
			selectedStyles.add("蝴蝶结");
			bowKnotCheckBox.setChecked(true);
		}

		if (current.contains("贴布绣")) {
			selectedStyles.add("贴布绣");
			appliqueCheckBox.setChecked(true);
		}

		// This test comes last, so "无" overrides the rest. For "破洞,流苏,无" two boxes are ticked
		// first; ticking none then resets the set to {"无"} and unticks both boxes. Their callbacks
		// remove labels that are already gone.
		if (current.contains("无")) {
			selectedStyles.add("无");
			noneCheckBox.setChecked(true);
		}
	}

	/**
	 * Returns the set, joined by join, as the "Data" extra with RESULT_OK, then closes the screen.
	 * With nothing ticked the extra is "".
	 */
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("Data", join(selectedStyles));
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * Runs for user taps and for every setChecked call, including those in onCreate and the nested
	 * calls made below. Those nested calls re-enter this method before the outer call returns.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
        case R.id.hollowCheckBox:
        	// Every style case follows this shape: on a tick it drops "无", adds its own label and
        	// unticks the none box, so the set never holds "无" beside a style.
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("镂空");
        		// Unchecking the none box fires the noneDetailCheckBox case with isChecked false,
        		// which does nothing.
        		noneCheckBox.setChecked(false);
			} else {
				// Unticking removes only this box's label; "无" is not added back when the last
				// style is unticked. Clearing every box therefore leads onClick to return "".
				selectedStyles.remove("镂空");
			}
            break;
        case R.id.handPaintedCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("手绘");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("手绘");
			}
            break;
        case R.id.holedCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("破洞");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("破洞");
			}
            break;
        case R.id.studdedCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("钉珠");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("钉珠");
			}
            break;
        case R.id.hotfixCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("烫钻");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("烫钻");
			}
            break;
        case R.id.embroideredCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("绣花");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("绣花");
			}
            break;
        case R.id.printedCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("印花");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("印花");
			}
            break;
        case R.id.distressedCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("做旧");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("做旧");
			}
            break;
        case R.id.rivetCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("铆钉");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("铆钉");
			}
            break;
        case R.id.colorBlockCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("撞色");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("撞色");
			}
            break;
        case R.id.ruffledEdgeCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("木耳边");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("木耳边");
			}
            break;
        case R.id.tasselCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("流苏");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("流苏");
			}
            break;
        case R.id.wrinkledCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("褶皱");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("褶皱");
			}
            break;
        case R.id.patchworkCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("拼接");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("拼接");
			}
            break;
        case R.id.irregularCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("不规则");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("不规则");
			}
            break;
        case R.id.laceCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("蕾丝");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("蕾丝");
			}
            break;
        case R.id.tieDyeCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("扎染");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("扎染");
			}
            break;
        case R.id.sequinCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("亮片");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("亮片");
			}
            break;
        case R.id.bowKnotCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("蝴蝶结");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("蝴蝶结");
			}
            break;
        case R.id.appliqueCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("贴布绣");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("贴布绣");
			}
            break;
        // The only case that touches other style boxes; when isChecked is false it does nothing.
        case R.id.noneDetailCheckBox:
    		if (isChecked) {
    			// The set is cleared before "无" is added, so it ends as exactly {"无"} whatever it
    			// held before, including labels whose boxes are about to be unticked.
    			selectedStyles.clear();
    			selectedStyles.add("无");
    			// Each setChecked(false) on a ticked box calls back into this method, and its else
    			// branch removes a label the clear above already removed. Boxes that are already
    			// unticked do not call back.
    			hollowCheckBox.setChecked(false);
    			handPaintedCheckBox.setChecked(false);
    			holedCheckBox.setChecked(false);
    			studdedCheckBox.setChecked(false);
    			hotfixCheckBox.setChecked(false);
    			embroideredCheckBox.setChecked(false);
    			printedCheckBox.setChecked(false);
    			distressedCheckBox.setChecked(false);
    			rivetCheckBox.setChecked(false);
    			colorBlockCheckBox.setChecked(false);
    			ruffledEdgeCheckBox.setChecked(false);
    			tasselCheckBox.setChecked(false);
    			wrinkledCheckBox.setChecked(false);
    			patchworkCheckBox.setChecked(false);
    			irregularCheckBox.setChecked(false);
    			laceCheckBox.setChecked(false);
    			tieDyeCheckBox.setChecked(false);
    			sequinCheckBox.setChecked(false);
    			bowKnotCheckBox.setChecked(false);
    			appliqueCheckBox.setChecked(false);
			}
            break;
        }
	}
	
	/**
	 * Appends each label followed by a comma, then trims the final comma. For {"镂空","手绘"} this
	 * builds "镂空,手绘," and returns "镂空,手绘". HashSet iteration order is unspecified, so the output
	 * order can differ from the order of the boxes.
	 */
	private String join(HashSet styles) {
		String result = "";
		Iterator iterator = styles.iterator();
		while(iterator.hasNext()) {
			result += (String) iterator.next() + ",";
		}
		// An empty set produces no trailing comma, so the trim is skipped and "" is returned
		// rather than calling substring with a negative end.
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}
	
}
