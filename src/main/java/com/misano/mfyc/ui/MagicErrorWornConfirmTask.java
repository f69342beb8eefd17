/*
 * Fetches the deduction details for an express id and fills the error screen with them.
 * doInBackground posts the numeric express id and parses the reply into a Banner. In that Banner,
 * title carries the deducted value, list the image URLs and link a flag. On success onPostExecute
 * builds the notice text, shows the images and may disable the save button.
 */
package com.misano.mfyc.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;

import android.os.AsyncTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.model.Banner;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicErrorWornConfirmTask extends AsyncTask<String, Void, Banner> {
	
	final MagicErrorActivity activity;
	private LoadingDialog loadingDialog;
	
	public MagicErrorWornConfirmTask(MagicErrorActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected Banner doInBackground(String... params) {
		return ResponseParser.parseDeduction(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/wornConfirm.do", 
				RequestBuilder.expressIdNumeric(activity.expressId)));
	}

	@Override
	protected void onPostExecute(Banner banner) {
		loadingDialog.cancel();
		if (banner == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!banner.isSuccess()) {
			ToastUtil.show(activity, banner.message);
		} else {
			String messageText1 = "抱歉通知，我们在收到魔法包";
			String messageText2 = "后，发现了一些异常状况，魔法值将减少";
			String messageText3 = "。";
			// The message is built as text1, express id, text2, title, text3 in that order, so the
			// span offsets below are computed from the lengths of those pieces.
			SpannableString messageSpan = new SpannableString(messageText1 + activity.expressId + messageText2 + banner.title + messageText3);
			// enlarge the express id and the deducted value
			messageSpan.setSpan(new RelativeSizeSpan(1.3f), messageText1.length(), messageText1.length() + activity.expressId.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// With text1 at 13 characters and text2 at 18, a 10-character express id and a
			// 2-character title give a first span of 13 to 23 and a second span of 41 to 43.
			messageSpan.setSpan(new RelativeSizeSpan(1.3f), 
					messageText1.length() + activity.expressId.length() + messageText2.length(), 
					messageText1.length() + activity.expressId.length() + messageText2.length() + banner.title.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.titleView.setText(messageSpan);
			// The URL list is stored on the activity even when null. Each URL goes to the image
			// view with the same index, which is made visible and tagged with that index, so
			// imageViews must hold at least as many views as the list has entries.
			activity.imageUrls = banner.list;
			if (banner.list != null) {
				DisplayImageOptions imageDisplayOptions = DisplayOptions
						.createSquareOptions(R.drawable.pic_no_digital);
				ImageLoader imageLoader = ImageLoader.getInstance();
				for (int i = 0; i < banner.list.size(); i++) {
					activity.imageViews.get(i).setVisibility(View.VISIBLE);
					imageLoader.displayImage((String) banner.list.get(i), activity.imageViews.get(i),
							imageDisplayOptions);
					activity.imageViews.get(i).setTag(i);
				}
			}
			// Only a link value of exactly "Y" disables the save button, in the same way a
			// successful confirm does; any other value leaves it as it is.
			if ("Y".equals(banner.link)) {
				Button saveButton = (Button) activity.findViewById(R.id.magicerror_btn_save);
				saveButton.setBackgroundResource(R.drawable.button_normal_n);
				saveButton.setClickable(false);
			}
		}
	}
}
