/*
 * Copies the answers stored on DressTestActivity into a DressTestJson and posts it as the body
 * profile, for guests and signed-in users alike. Signed-in users then go to DressTestedActivity.
 * Guests go to DressTestOverActivity, carrying the posted data and the three result fields. The
 * activity is finished in both cases.
 */
package com.misano.mfyc.ui;

import android.content.Intent;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.HomeFeedFragment;
import com.misano.mfyc.model.DressTest;
import com.misano.mfyc.model.DressTestJson;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SaveDressTestTask extends AsyncTask<String, Integer, DressTest> {

	/**
	 * Filled in doInBackground and read again in onPostExecute, so a guest's intent carries the
	 * same object that was posted.
	 */
	private DressTestJson testData = new DressTestJson();
	
	private LoadingDialog progressDialog;
	
	final DressTestActivity activity;
	
	public SaveDressTestTask(DressTestActivity activity) {
		this.activity = activity;
		// keepAnswers runs on the creating thread before doInBackground reads the activity's
		// answer fields.
		activity.keepAnswers();
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}
	
	@Override
	protected DressTest doInBackground(String... request) {
		if(activity.prefs.hasTempNo()){
			testData.userId = activity.prefs.getTempNo();
		} else {
			// Guests still post, with an empty user id, rather than skipping the request.
			testData.userId = "";
		}
		testData.height = activity.height;
		testData.weight = activity.weight;
		testData.barSize = activity.barSize;
		testData.brassiere = activity.brassiere;
		testData.yaobu = activity.yaobu;
		testData.tunbu = activity.tunbu;
		testData.jianbu = activity.jianbu;
		testData.neck = activity.neck;
		testData.buttocks = activity.buttocks;
		testData.shank = activity.shank;
		testData.thigh = activity.thigh;
		testData.size = activity.size;
		testData.habitus = activity.habitus;
		testData.bust = activity.bust;
		testData.waistline = activity.waistline;
		testData.hipline = activity.hipline;
		testData.shoulder = activity.shoulder;
		testData.ageGroup = activity.ageGroup;
		testData.occupation = activity.occupation;
		// Only these five fields pass through activity.translate; every other field is copied as
		// it stands.
		testData.style = activity.translate(activity.style);
		testData.wishStyle = activity.translate(activity.wishStyle);
		testData.avoidColour = activity.translate(activity.avoidColour);
		testData.avoidPic = activity.translate(activity.avoidPic);
		testData.avoidTec = activity.translate(activity.avoidTec);
		testData.birthday = activity.birthday;
		testData.status = activity.status;
		testData.wish = activity.wish;
		String url = "http://203.0.113.10:8080/mfyc/fashionSquare/saveTestResult.do";
		String data = RequestBuilder.saveBodyProfile(testData);
		return ResponseParser.parseTestResult(HttpUtil.httpPostForm(url, data));
	}
	
	@Override
	protected void onPostExecute(DressTest result) {
		progressDialog.cancel();
		if(result == null){
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()){
			ToastUtil.show(activity, result.message);
		} else {
			if(activity.prefs.hasTempNo()){
				activity.startActivity(new Intent(activity, DressTestedActivity.class));
				HomeFeedFragment.needsRefresh = true;
			} else {
				Intent intent = new Intent(activity, DressTestOverActivity.class);
				// Passing testData as an extra requires DressTestJson to be Serializable or
				// Parcelable.
				intent.putExtra("DressTestJSON", testData);
				// Extras A, B and C carry the result's bust, waist and hip in that order.
				intent.putExtra("A", result.bust);
				intent.putExtra("B", result.waist);
				intent.putExtra("C", result.hip);
				activity.startActivity(intent);
			}
			// Runs in both branches, so the test screen is always closed after a successful save.
			activity.finish();
		}
	}
}
