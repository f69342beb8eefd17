/*
 * Shows up to three items of an order for rating and comment, fills in any grade and message the
 * loaded items already carry, and submits ratings and texts. onCreate wires the three radio groups
 * to this activity, reads the user id and the expressId extra, then starts EvaluateListTask with
 * this activity. bindItems fills each slot from the loaded list, and a slot whose item already has
 * a grade or message is locked by the setXRating and fillInput helpers. onCheckedChanged keeps the
 * three rating strings in step with the radio groups, and onClick gathers the input texts and
 * starts SubmitEvaluateTask.
 */
package com.misano.mfyc.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.common.SessionManager;

import java.util.ArrayList;

public class PingJiaActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	String userId, expressId;
	private ImageView firstImage, secondImage, thirdImage;
	EditText firstInput, secondInput, thirdInput;
	private RadioGroup firstRatingGroup, secondRatingGroup, thirdRatingGroup;
	/**
	 * Current rating per slot, one of 赞, 一般 or 不好; each starts at 赞, so a slot the user never
	 * touches keeps that value.
	 */
	String firstRating = "赞", secondRatingValue = "赞", thirdRating = "赞";
	/**
	 * Item ids of the slots; a slot that gets no item from the list keeps null.
	 */
	String firstItemId, secondItemId, thirdItemId;
	/**
	 * Comment texts per slot, set by fillInput for locked slots and refreshed from the views by
	 * onClick.
	 */
	String firstInputText, secondInputText, thirdInputText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia);
		
		setTitleText("评价");
		
		firstImage = (ImageView) findViewById(R.id.firstImage);
		secondImage = (ImageView) findViewById(R.id.secondImage);
		thirdImage = (ImageView) findViewById(R.id.thirdImage);
		firstRatingGroup = (RadioGroup) findViewById(R.id.firstRatingGroup);
		secondRatingGroup = (RadioGroup) findViewById(R.id.secondRatingGroup);
		thirdRatingGroup = (RadioGroup) findViewById(R.id.thirdRatingGroup);
		firstInput = (EditText) findViewById(R.id.edit1);
		secondInput = (EditText) findViewById(R.id.edit2);
		thirdInput = (EditText) findViewById(R.id.edit3);
		
		// Listeners are attached before the list loads, so the check() calls in the setXRating
		// methods can also reach onCheckedChanged, which then stores the same value again.
		firstRatingGroup.setOnCheckedChangeListener(this);
		secondRatingGroup.setOnCheckedChangeListener(this);
		thirdRatingGroup.setOnCheckedChangeListener(this);
		
		userId = SessionManager.getUserId();
		// getStringExtra returns null when the launching intent has no expressId extra.
		expressId = getIntent().getStringExtra("expressId");
		
		new EvaluateListTask(this).execute();
	}

	/**
	 * Fills slots in list order. Entries after the third are ignored. Slots with no entry keep
	 * their layout defaults and a null item id, so an empty list changes nothing.
	 */
	void bindItems(ArrayList<Fashion> fashions) {
		ImageLoader loader = ImageLoader.getInstance();
		DisplayImageOptions options = DisplayOptions.createSquareOptions(R.drawable.poster_default);
		if(fashions.size() > 0) {
			Fashion firstItem = fashions.get(0);
			firstItemId = firstItem.id;
			loader.displayImage(firstItem.mainImage, firstImage, options);
			fillInput(firstInput, firstItem.userMessage);
			// grade picks the radio button; a grade that is none of the three strings matches no
			// branch and leaves this slot's rating and buttons editable.
			setFirstRating(firstItem.grade);
		}
		
		if(fashions.size() > 1) {
			Fashion secondItem = fashions.get(1);
			secondItemId = secondItem.id;
			loader.displayImage(secondItem.mainImage, secondImage, options);
			fillInput(secondInput, secondItem.userMessage);
			setSecondRating(secondItem.grade);
		}
		
		if(fashions.size() > 2) {
			Fashion thirdItem = fashions.get(2);
			thirdItemId = thirdItem.id;
			loader.displayImage(thirdItem.mainImage, thirdImage, options);
			fillInput(thirdInput, thirdItem.userMessage);
			setThirdRating(thirdItem.grade);
		}
	}

	/**
	 * Checks the third group's button that matches the grade, records the grade and makes all
	 * three buttons unclickable so a past rating can't be changed. Only one branch can match, and
	 * null or unknown grades change nothing. The parameter shadows the field, hence
	 * this.thirdRating.
	 */
	final void setThirdRating(String thirdRating) {
		if("赞".equals(thirdRating)) {
			this.thirdRating = "赞";
			thirdRatingGroup.check(R.id.thirdRatingGood);
			findViewById(R.id.thirdRatingGood).setClickable(false);
			findViewById(R.id.thirdRatingNormal).setClickable(false);
			findViewById(R.id.thirdRatingBad).setClickable(false);
		}
		if("一般".equals(thirdRating)) {
			this.thirdRating = "一般";
			thirdRatingGroup.check(R.id.thirdRatingNormal);
			findViewById(R.id.thirdRatingGood).setClickable(false);
			findViewById(R.id.thirdRatingNormal).setClickable(false);
			findViewById(R.id.thirdRatingBad).setClickable(false);
		}
		if("不好".equals(thirdRating)) {
			this.thirdRating = "不好";
			thirdRatingGroup.check(R.id.thirdRatingBad);
			findViewById(R.id.thirdRatingGood).setClickable(false);
			findViewById(R.id.thirdRatingNormal).setClickable(false);
			findViewById(R.id.thirdRatingBad).setClickable(false);
		}
	}

	/**
	 * Same as setThirdRating for the second slot, storing into secondRatingValue.
	 */
	final void setSecondRating(String secondRating) {
		if("赞".equals(secondRating)) {
			secondRatingValue = "赞";
			secondRatingGroup.check(R.id.secondRatingGood);
			findViewById(R.id.secondRatingGood).setClickable(false);
			findViewById(R.id.secondRatingNormal).setClickable(false);
			findViewById(R.id.secondRatingBad).setClickable(false);
		}
		if("一般".equals(secondRating)) {
			secondRatingValue = "一般";
			secondRatingGroup.check(R.id.secondRatingNormal);
			findViewById(R.id.secondRatingGood).setClickable(false);
			findViewById(R.id.secondRatingNormal).setClickable(false);
			findViewById(R.id.secondRatingBad).setClickable(false);
		}
		if("不好".equals(secondRating)) {
			secondRatingValue = "不好";
			secondRatingGroup.check(R.id.secondRatingBad);
			findViewById(R.id.secondRatingGood).setClickable(false);
			findViewById(R.id.secondRatingNormal).setClickable(false);
			findViewById(R.id.secondRatingBad).setClickable(false);
		}
	}

	/**
	 * Same pattern for the first slot; as there, the parameter shadows the field.
	 */
	final void setFirstRating(String firstRating) {
		if("赞".equals(firstRating)) {
			this.firstRating = "赞";
			firstRatingGroup.check(R.id.firstRatingGood);
			findViewById(R.id.firstRatingGood).setClickable(false);
			findViewById(R.id.firstRatingNormal).setClickable(false);
			findViewById(R.id.firstRatingBad).setClickable(false);
		}
		if("一般".equals(firstRating)) {
			this.firstRating = "一般";
			firstRatingGroup.check(R.id.firstRatingNormal);
			findViewById(R.id.firstRatingGood).setClickable(false);
			findViewById(R.id.firstRatingNormal).setClickable(false);
			findViewById(R.id.firstRatingBad).setClickable(false);
		}
		if("不好".equals(firstRating)) {
			this.firstRating = "不好";
			firstRatingGroup.check(R.id.firstRatingBad);
			findViewById(R.id.firstRatingGood).setClickable(false);
			findViewById(R.id.firstRatingNormal).setClickable(false);
			findViewById(R.id.firstRatingBad).setClickable(false);
		}
	}
	
	/**
	 * Shows an existing comment read-only with grey text, a transparent background and TYPE_NULL
	 * input so the keyboard can't edit it. It then stores the text in the slot's field, chosen by
	 * comparing the view reference. Null or empty text returns at once, leaving the view editable
	 * and the field untouched.
	 */
	final void fillInput(EditText input, String text) {
		if(text == null || "".equals(text)) {
			return;
		}
		input.setText(text);
		input.setBackgroundColor(Color.TRANSPARENT);
		input.setTextColor(Color.GRAY);
		input.setInputType(InputType.TYPE_NULL);
		if(input == firstInput) {
			firstInputText = text;
		}
		if(input == secondInput) {
			secondInputText = text;
		}
		if(input == thirdInput) {
			thirdInputText = text;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The views are read again here, so text typed into unlocked slots replaces what fillInput
		// stored, and an empty slot gives an empty string rather than null.
		firstInputText = firstInput.getText().toString();
		secondInputText = secondInput.getText().toString();
		thirdInputText = thirdInput.getText().toString();
		new SubmitEvaluateTask(this).execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.firstRatingGroup:
			switch (checkedId) {
			case R.id.firstRatingGood:
				firstRating = "赞";
				break;
			case R.id.firstRatingNormal:
				firstRating = "一般";
				break;
			case R.id.firstRatingBad:
				firstRating = "不好";
				break;
			}
			break;
		case R.id.secondRatingGroup:
			switch (checkedId) {
			case R.id.secondRatingGood:
				secondRatingValue = "赞";
				break;
			case R.id.secondRatingNormal:
				secondRatingValue = "一般";
				break;
			case R.id.secondRatingBad:
				secondRatingValue = "不好";
				break;
			}
			break;
		case R.id.thirdRatingGroup:
			switch (checkedId) {
			case R.id.thirdRatingGood:
				thirdRating = "赞";
				break;
			case R.id.thirdRatingNormal:
				thirdRating = "一般";
				break;
			case R.id.thirdRatingBad:
				thirdRating = "不好";
				break;
			}
			break;
		}
	}

	
}
