/*
 * Fetches one subject by the activity's specialId and builds its detail screen. A loading dialog
 * is shown while the request runs, and onPostExecute closes it. On success it inflates a header
 * with the main image, title and description, attaches it to the list, and installs an
 * OptionListAdapter over the subject's fashions. It then copies the share title, content and image
 * onto the activity for SpecialDetailCallback to read. A null result gives a network-error toast
 * and a failed one shows the server message; neither sets the share fields.
 */
package com.misano.mfyc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.os.AsyncTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.adapter.OptionListAdapter;
import com.misano.mfyc.model.SubjectDetailResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SpecialDetailLoadTask extends AsyncTask<String, Integer, SubjectDetailResult> {

	final SpecialDetailActivity activity;
	private LoadingDialog loadingDialog;

	public SpecialDetailLoadTask(SpecialDetailActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected SubjectDetailResult doInBackground(String... params) {
		return ResponseParser.parseSubjectDetail(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/subject/getSubjectDetail.do",
				RequestBuilder.subjectId(activity.specialId) ));

	}

	@Override
	protected void onPostExecute(SubjectDetailResult result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(this.activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(this.activity, result.message);
		} else {
			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = DisplayOptions.createSquareOptions(R.drawable.banner_default);
			View headerView = LayoutInflater.from(this.activity).inflate(R.layout.layout_special_header, null);
			// The screen width is handed to the listener that displayImage calls back while the
			// header image loads.
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener widthRatioListener = ListenerFactory.createWidthRatioListener(ScreenUtils.getScreenWidth(this.activity));
			imageLoader.displayImage(result.subject.mainImage, (ImageView) headerView.findViewById(R.id.special_header_thumbnail), options, widthRatioListener);

			((TextView) headerView.findViewById(R.id.special_header_title)).setText(result.subject.title);
			((TextView) headerView.findViewById(R.id.special_header_intro)).setText(result.subject.depict);

			// The header is added before setAdapter; ListView on older Android versions throws if
			// a header is added after an adapter is set.
			this.activity.listView.addHeaderView(headerView);
			this.activity.adapter = new OptionListAdapter(this.activity, result.fashions, this.activity);
			this.activity.listView.setAdapter(this.activity.adapter);

			// 待分享信息
			this.activity.shareTitle = result.subject.title;
			this.activity.shareContent = result.subject.depict;
			// The share image comes from subject.shareImage, not the mainImage shown in the
			// header.
			this.activity.shareImage = result.subject.shareImage;
		}
	}
}
