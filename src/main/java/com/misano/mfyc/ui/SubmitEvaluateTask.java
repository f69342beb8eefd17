/*
 * Submits ratings and text for up to three items of a delivery, all read from the activity's
 * fields. On success it locks the ratings and any filled text in place. The submit button is first
 * grayed and disabled, then turned back on if any of the three texts is empty.
 */
package com.misano.mfyc.ui;

import android.widget.Button;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SubmitEvaluateTask extends android.os.AsyncTask<String, Void, BaseResponse>  {

	final PingJiaActivity activity;
	private LoadingDialog progressDialog;
	
	public SubmitEvaluateTask(PingJiaActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/magicBag/evaluate.do", 
				RequestBuilder.expressOrder(activity.expressId, activity.userId,
						activity.firstItemId, activity.firstRating, activity.firstInputText,
						activity.secondItemId, activity.secondRatingValue, activity.secondInputText,
						activity.thirdItemId, activity.thirdRating, activity.thirdInputText)));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "评价成功");
			// Reapplies each submitted rating through the activity's setters.
			activity.setFirstRating(activity.firstRating);
			activity.setSecondRating(activity.secondRatingValue);
			activity.setThirdRating(activity.thirdRating);
			Button submitButton = (Button) activity.findViewById(R.id.btn_submit_eva);
			submitButton.setBackgroundResource(R.drawable.btn_wide_gray);
			submitButton.setClickable(false);
			// Example: if the first and second texts are filled and the third is empty, the first
			// two are written into their inputs and the third branch makes the button orange and
			// clickable again. Only when all three texts are filled does the button stay gray and
			// disabled.
			if(activity.firstInputText != null && !"".equals(activity.firstInputText)) {
				activity.fillInput(activity.firstInput, activity.firstInputText);
			} else {
				submitButton.setBackgroundResource(R.drawable.btn_wide_orange);
				submitButton.setClickable(true);
			}
			if(activity.secondInputText != null && !"".equals(activity.secondInputText)) {
				activity.fillInput(activity.secondInput, activity.secondInputText);
			} else {
				submitButton.setBackgroundResource(R.drawable.btn_wide_orange);
				submitButton.setClickable(true);
			}
			if(activity.thirdInputText != null && !"".equals(activity.thirdInputText)) {
				activity.fillInput(activity.thirdInput, activity.thirdInputText);
			} else {
				submitButton.setBackgroundResource(R.drawable.btn_wide_orange);
				submitButton.setClickable(true);
			}
			// A static flag, so it stays set for other screens until some other code clears it.
			MagicBagFragment.needRefresh = true;
			// the delivery history reloads on this result
			activity.setResult(android.app.Activity.RESULT_OK);
		}

	}

}
