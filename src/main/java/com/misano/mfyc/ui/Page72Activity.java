/*
 * Lets the user pick pattern style labels from seven check boxes, or the "无" box that excludes
 * them all, and returns the picks to the calling screen. onCreate ticks each box whose label
 * occurs in the "Current" string extra. Each of those setChecked calls runs onCheckedChanged,
 * which keeps selectedStyles in step with the boxes and drops "无" whenever a style is ticked.
 * onClick joins the set with commas and hands it back as the "Data" extra with RESULT_OK.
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

public class Page72Activity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private CheckBox animalCheckBox;

	private CheckBox plantCheckBox;

	private CheckBox geometryCheckBox;

	private CheckBox textureCheckBox;

	private CheckBox letterDigitCheckBox;

	private CheckBox dotCheckBox;

	private CheckBox abstractCheckBox;

	private CheckBox noneCheckBox;

	/**
	 * Label strings of the currently ticked boxes. onCreate adds a label, and the listener then
	 * adds the same label again when the box is ticked; because this is a set, only one copy is
	 * kept.
	 */
	private HashSet selectedStyles = new HashSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page72);
		setTitleText("修改我的风格");

		// Listeners are attached before any box is ticked from "Current", so every
		// setChecked(true) below also runs onCheckedChanged.
		animalCheckBox = (CheckBox) findViewById(R.id.animalCheckBox);
		animalCheckBox.setOnCheckedChangeListener(this);

		plantCheckBox = (CheckBox) findViewById(R.id.plantCheckBox);
		plantCheckBox.setOnCheckedChangeListener(this);

		geometryCheckBox = (CheckBox) findViewById(R.id.geometryCheckBox);
		geometryCheckBox.setOnCheckedChangeListener(this);

		textureCheckBox = (CheckBox) findViewById(R.id.textureCheckBox);
		textureCheckBox.setOnCheckedChangeListener(this);

		letterDigitCheckBox = (CheckBox) findViewById(R.id.letterDigitCheckBox);
		letterDigitCheckBox.setOnCheckedChangeListener(this);

		dotCheckBox = (CheckBox) findViewById(R.id.dotCheckBox);
		dotCheckBox.setOnCheckedChangeListener(this);

		abstractCheckBox = (CheckBox) findViewById(R.id.abstractCheckBox);
		abstractCheckBox.setOnCheckedChangeListener(this);

		noneCheckBox = (CheckBox) findViewById(R.id.noneCheckBox);
		noneCheckBox.setOnCheckedChangeListener(this);

		// Requires the caller to pass "Current", since getStringExtra returns null when the extra
		// is absent. Matching uses contains, a substring test, so labels may appear in any order
		// and with any separator.
		String current = getIntent().getStringExtra("Current");

		if (current.contains("动物人物")) {
			selectedStyles.add("动物人物");
			animalCheckBox.setChecked(true);
		}

		if (current.contains("植物花卉")) {
			selectedStyles.add("植物花卉");
			plantCheckBox.setChecked(true);
		}

		if (current.contains("几何形状")) {
			selectedStyles.add("几何形状");
			geometryCheckBox.setChecked(true);
		}

		if (current.contains("格纹条纹")) {
			selectedStyles.add("格纹条纹");
			textureCheckBox.setChecked(true);
		}

		if (current.contains("字母数字")) {
			selectedStyles.add("字母数字");
			letterDigitCheckBox.setChecked(true);
		}

		if (current.contains("波点")) {
			selectedStyles.add("波点");
			dotCheckBox.setChecked(true);
		}

		if (current.contains("抽象")) {
			selectedStyles.add("抽象");
			abstractCheckBox.setChecked(true);
		}

		// This test comes last, so "无" wins. For "动物人物,无" the animal box is ticked first; ticking
		// none then resets the set to {"无"} and unticks animal, whose listener call removes a
		// label that is already gone.
		if (current.contains("无")) {
			selectedStyles.add("无");
			noneCheckBox.setChecked(true);
		}
	}

	/**
	 * Returns the set, joined by join, as the "Data" extra with RESULT_OK, then closes the screen.
	 * An empty set is returned as "".
	 */
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("Data", join(selectedStyles));
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * Runs for user taps and for every setChecked call, including the nested calls this method
	 * makes on other boxes.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
        case R.id.animalCheckBox:
        	// Ticking any style removes "无" and unticks the none box. That nested call reaches the
        	// noneCheckBox case with isChecked false, which changes nothing.
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("动物人物");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("动物人物");
			}
            break;
        case R.id.plantCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("植物花卉");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("植物花卉");
			}
            break;
        case R.id.geometryCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("几何形状");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("几何形状");
			}
            break;
        case R.id.textureCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("格纹条纹");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("格纹条纹");
			}
            break;
        case R.id.letterDigitCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("字母数字");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("字母数字");
			}
            break;
        case R.id.dotCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("波点");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("波点");
			}
            break;
        case R.id.abstractCheckBox:
        	if (isChecked) {
        		selectedStyles.remove("无");
        		selectedStyles.add("抽象");
        		noneCheckBox.setChecked(false);
			} else {
				selectedStyles.remove("抽象");
			}
            break;
        case R.id.noneCheckBox:
    		// Only ticking none has an effect: the set becomes exactly {"无"}, then each style box
    		// is unticked, and each of those callbacks removes a label already cleared. Unticking
    		// none leaves the set untouched.
    		if (isChecked) {
    			selectedStyles.clear();
    			selectedStyles.add("无");
    			animalCheckBox.setChecked(false);
    			plantCheckBox.setChecked(false);
    			geometryCheckBox.setChecked(false);
    			textureCheckBox.setChecked(false);
    			letterDigitCheckBox.setChecked(false);
    			dotCheckBox.setChecked(false);
    			abstractCheckBox.setChecked(false);
			}
            break;
        }
	}

	/**
	 * Appends each label followed by a comma, then trims the final comma. For {"波点","抽象"} this
	 * builds "波点,抽象," and returns "波点,抽象". HashSet iteration order is unspecified, so the labels
	 * need not follow the order of the boxes.
	 */
	private String join(HashSet styles) {
		String result = "";
		Iterator iterator = styles.iterator();
		while (iterator.hasNext()) {
			result += (String) iterator.next() + ",";
		}
		// An empty set produces no comma, so the trim is skipped and "" is returned rather than
		// calling substring with a negative end.
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

}
