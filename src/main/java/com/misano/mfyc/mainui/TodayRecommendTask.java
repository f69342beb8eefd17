/*
 * Background loader for the today-recommend section of a HomeFeedFragment, posting with no
 * arguments and filling the fragment's header view on the main thread. Binding stamps the
 * pull-down view's update time. It then loads title and banner images from strings stored in the
 * session, up to five feature pictures, and a rebuilt horizontal list of recommended items. Every
 * clickable view routes to the owner fragment, which tells them apart by view id and tag. Pictures
 * carry a fashion id, while the subtitle image and the more link carry the header title.
 */
package com.misano.mfyc.mainui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.model.SectionResult;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

class TodayRecommendTask extends android.os.AsyncTask {

	private LoadingDialog loadingDialog;
	final HomeFeedFragment owner;

	public TodayRecommendTask(HomeFeedFragment fragment, boolean showLoadingDialog) {
		super();
		owner = fragment;
		if (showLoadingDialog) {
			loadingDialog = new LoadingDialog(owner.getActivity(), R.style.loadingdialog,
					R.layout.loading_dialog);
			loadingDialog.show();
		}
	}

	protected SectionResult fetchRecommend(String... params) {
		return ResponseParser.parseSubjectFashionDetail(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/todayRecommend.do",
				RequestBuilder.emptyBodyNoArgs()));
	}

	protected void bindRecommend(SectionResult result) {
		if (loadingDialog != null)
			loadingDialog.cancel();
		// Stamped before the result is checked, so failed loads also update the time; the clock is
		// formatted as HH:mm, e.g. 14:05.
		owner.pullDownView.setUpdateTime("\u4E0A\u6B21\u5237\u65B0\u65F6\u95F4:" + new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
		if (result == null)
			ToastUtil.showNetworkError(owner.getActivity());
		else {
			// A failed response only shows its message and leaves the header as the last
			// successful load drew it.
			if (!result.isSuccess()) {
				ToastUtil.show(owner.getActivity(), result.message);
				return;
			}
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The screen-width listener is shared by the title, banner and list images; the five
			// feature pictures load without it.
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = ListenerFactory
					.createWidthRatioListener(ScreenUtils
							.getScreenWidth(owner.getActivity()));
			ImageView titleImage = (ImageView) owner.headerView
					.findViewById(R.id.todrecommendtitle1);
			// Title, recommend title and recommend image URLs come from session strings under
			// fixed keys, not from this response.
			imageLoader.displayImage(owner.session.getString("\u4E13\u9898\u6807\u9898"),
					titleImage, imageListener);
			titleImage.setOnClickListener(owner);
			ImageView subtitleImage = (ImageView) owner.headerView
					.findViewById(R.id.todrecommendtitle2);
			imageLoader.displayImage(result.header.subtitle,
					subtitleImage, imageListener);
			subtitleImage.setTag(result.header.title);
			subtitleImage.setOnClickListener(owner);
			// Slots 0 to 4 are filled from the first five items; extra items are ignored, and
			// slots beyond the item count keep whatever an earlier load put there.
			if (result.items.size() > 0) {
				Fashion fashion = (Fashion) result.items.get(0);
				ImageView picture = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic0);
				imageLoader.displayImage(fashion.mainImage,
						picture);
				picture.setTag(fashion.id);
				picture.setOnClickListener(owner);
			}
			if (result.items.size() > 1) {
				Fashion fashion = (Fashion) result.items.get(1);
				ImageView picture = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic1);
				imageLoader.displayImage(fashion.mainImage,
						picture);
				picture.setTag(fashion.id);
				picture.setOnClickListener(owner);
			}
			if (result.items.size() > 2) {
				Fashion fashion = (Fashion) result.items.get(2);
				ImageView picture = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic2);
				imageLoader.displayImage(fashion.mainImage,
						picture);
				picture.setTag(fashion.id);
				picture.setOnClickListener(owner);
			}
			if (result.items.size() > 3) {
				Fashion fashion = (Fashion) result.items.get(3);
				ImageView picture = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic3);
				imageLoader.displayImage(fashion.mainImage,
						picture);
				picture.setTag(fashion.id);
				picture.setOnClickListener(owner);
			}
			if (result.items.size() > 4) {
				Fashion fashion = (Fashion) result.items.get(4);
				ImageView picture = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic4);
				imageLoader.displayImage(fashion.mainImage,
						picture);
				picture.setTag(fashion.id);
				picture.setOnClickListener(owner);
			}
			View view = owner.headerView.findViewById(R.id.more);
			view.setTag(result.header.title);
			view.setOnClickListener(owner);
			ImageView recommendTitleImage = (ImageView) owner.headerView
					.findViewById(R.id.toprodtitle);
			imageLoader.displayImage(owner.session.getString("\u63A8\u8350\u6807\u9898"),
					recommendTitleImage, imageListener);
			ImageView recommendImage = (ImageView) owner.headerView
					.findViewById(R.id.toprodp);
			imageLoader.displayImage(owner.session.getString("\u63A8\u8350\u56FE\u7247"),
					recommendImage, imageListener);
			recommendImage.setOnClickListener(owner);
			LinearLayout recommendList = (LinearLayout) owner.headerView
					.findViewById(R.id.trecommened);
			// Cleared first so each load replaces the rows instead of appending to the previous
			// ones.
			recommendList.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(owner.getActivity());
			StrikethroughSpan strikeSpan = new StrikethroughSpan();
			for (Fashion fashion : (ArrayList<Fashion>) result.sections) {
				View itemView = inflater.inflate(
						R.layout.singleproducthorizontal, recommendList, false);
				ImageView picture = (ImageView) itemView
						.findViewById(R.id.pictures);
				imageLoader.displayImage(fashion.mainImage,
						picture, imageListener);
				((TextView) itemView.findViewById(R.id.textViewtitle)).setText(fashion.name);
				TextView priceView = (TextView) itemView.findViewById(R.id.priceis);
				// The prefix literal is four characters and the suffix one, so the span from 0 to
				// 5 plus the price length strikes the whole string; e.g. price "99" gives a
				// 7-character text struck from 0 to 7.
				SpannableString priceText = new SpannableString(
						"\u53C2\u8003\u4EF7:" + fashion.price + "\u5143");
				priceText.setSpan(strikeSpan, 0,
						5 + fashion.price.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceView.setText(priceText);
				TextView sizeView = (TextView) itemView
						.findViewById(R.id.productnum);
				// An empty size or the literal text "null" shows a fixed fallback text instead of
				// the size.
				if ("".equals(fashion.size) || "null".equals(fashion.size))
					sizeView.setText("\u62A2\u5149\u4E86");
				else
					sizeView.setText(fashion.size);
				// Only the picture is clickable, not the whole row, and its tag carries the
				// fashion id for the owner's click handler.
				picture.setTag(fashion.id);
				picture.setOnClickListener(owner);
				recommendList.addView(itemView);
			}

		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchRecommend((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		bindRecommend((SectionResult) result);
	}
}
