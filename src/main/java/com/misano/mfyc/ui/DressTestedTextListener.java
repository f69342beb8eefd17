/*
 * Fills DressTestedActivity's title and three text views from the loaded user's dress test data.
 * In each spanned string only the leading part is styled.
 */
package com.misano.mfyc.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;

class DressTestedTextListener implements UserCenterCallback {
	
	final DressTestedActivity activity;

	DressTestedTextListener(DressTestedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserCenterLoaded(User user) {
		// A null user leaves every view untouched.
		if(user != null){
			String descStr = user.nickname + user.dressTestJson.status + "，希望"
					+ user.dressTestJson.wish + "，想要尝试" + user.dressTestJson.wishStyle + "风格";
			SpannableString desc = new SpannableString(descStr);
			// The colour spans only the first nickname.length() characters. For nickname "Amy",
			// characters 0 to 3 are coloured and the rest keeps the default colour.
			desc.setSpan(new ForegroundColorSpan(Color.parseColor("#C4915F")),
					0, user.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.titleView.setText(desc);
			String questionStr = "你知道吗？";
			// The prompt is enlarged 1.3 times, greyed and made bold. The bust text that follows
			// keeps the default style.
			desc = new SpannableString(questionStr + user.dressTest.bust);
			desc.setSpan(new RelativeSizeSpan(1.3f), 0, questionStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			desc.setSpan(new ForegroundColorSpan(Color.parseColor("#686868")),
					0, questionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			desc.setSpan(new StyleSpan(Typeface.BOLD), 0, questionStr.length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.firstView.setText(desc);
			activity.secondView.setText(user.dressTest.waist);
			// The third view is only set when hip is non-null and non-empty. Otherwise it keeps
			// whatever text it already had.
			if(user.dressTest.hip != null && !"".equals(user.dressTest.hip)){
				questionStr = "扬长避短的细节：";
				desc = new SpannableString(questionStr + user.dressTest.hip);
				desc.setSpan(new RelativeSizeSpan(1.3f), 0, questionStr.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				desc.setSpan(new ForegroundColorSpan(Color.parseColor("#686868")),
						0, questionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				desc.setSpan(new StyleSpan(Typeface.BOLD), 0, questionStr.length(), 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				activity.thirdView.setText(desc);
			}
		}
	}
}
