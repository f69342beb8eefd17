package com.misano.mfyc.mainui;

import android.text.SpannableString;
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

	public TodayRecommendTask(HomeFeedFragment homefeedfragment, boolean flag) {
		super();
		owner = homefeedfragment;
		if (flag) {
			loadingDialog = new LoadingDialog(owner.getActivity(), R.style.loadingdialog,
					R.layout.loading_dialog);
			loadingDialog.show();
		}
	}

	protected SectionResult fetchRecommend(String... aparams) {
		return ResponseParser.parseSubjectFashionDetail(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/todayRecommend.do",
				RequestBuilder.emptyBodyNoArgs()));
	}

	protected void bindRecommend(SectionResult sectionresult) {
		if (loadingDialog != null)
			loadingDialog.cancel();
		owner.pullDownView.setUpdateTime("\u4E0A\u6B21\u5237\u65B0\u65F6\u95F4:" + new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
		if (sectionresult == null)
			ToastUtil.showNetworkError(owner.getActivity());
		else {
			if (!sectionresult.isSuccess()) {
				ToastUtil.show(owner.getActivity(), sectionresult.message);
				return;
			}
			ImageLoader imageloader = ImageLoader.getInstance();
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayimageoptions = ListenerFactory
					.createWidthRatioListener(ScreenUtils
							.getScreenWidth(owner.getActivity()));
			ImageView imageview = (ImageView) owner.headerView
					.findViewById(R.id.todrecommendtitle1);
			imageloader.displayImage(owner.session.getString("\u4E13\u9898\u6807\u9898"),
					imageview, displayimageoptions);
			imageview.setOnClickListener(owner);
			ImageView imageview1 = (ImageView) owner.headerView
					.findViewById(R.id.todrecommendtitle2);
			imageloader.displayImage(sectionresult.header.subtitle,
					imageview1, displayimageoptions);
			imageview1.setTag(sectionresult.header.title);
			imageview1.setOnClickListener(owner);
			if (sectionresult.items.size() > 0) {
				Fashion fashion = (Fashion) sectionresult.items.get(0);
				ImageView imageview2 = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic0);
				imageloader.displayImage(fashion.mainImage,
						imageview2);
				imageview2.setTag(fashion.id);
				imageview2.setOnClickListener(owner);
			}
			if (sectionresult.items.size() > 1) {
				Fashion fashion1 = (Fashion) sectionresult.items.get(1);
				ImageView imageview3 = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic1);
				imageloader.displayImage(fashion1.mainImage,
						imageview3);
				imageview3.setTag(fashion1.id);
				imageview3.setOnClickListener(owner);
			}
			if (sectionresult.items.size() > 2) {
				Fashion fashion2 = (Fashion) sectionresult.items.get(2);
				ImageView imageview4 = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic2);
				imageloader.displayImage(fashion2.mainImage,
						imageview4);
				imageview4.setTag(fashion2.id);
				imageview4.setOnClickListener(owner);
			}
			if (sectionresult.items.size() > 3) {
				Fashion fashion3 = (Fashion) sectionresult.items.get(3);
				ImageView imageview5 = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic3);
				imageloader.displayImage(fashion3.mainImage,
						imageview5);
				imageview5.setTag(fashion3.id);
				imageview5.setOnClickListener(owner);
			}
			if (sectionresult.items.size() > 4) {
				Fashion fashion4 = (Fashion) sectionresult.items.get(4);
				ImageView imageview6 = (ImageView) owner.headerView
						.findViewById(R.id.todrecommendpic4);
				imageloader.displayImage(fashion4.mainImage,
						imageview6);
				imageview6.setTag(fashion4.id);
				imageview6.setOnClickListener(owner);
			}
			View view = owner.headerView.findViewById(R.id.more);
			view.setTag(sectionresult.header.title);
			view.setOnClickListener(owner);
			ImageView imageview7 = (ImageView) owner.headerView
					.findViewById(R.id.toprodtitle);
			imageloader.displayImage(owner.session.getString("\u63A8\u8350\u6807\u9898"),
					imageview7, displayimageoptions);
			ImageView imageview8 = (ImageView) owner.headerView
					.findViewById(R.id.toprodp);
			imageloader.displayImage(owner.session.getString("\u63A8\u8350\u56FE\u7247"),
					imageview8, displayimageoptions);
			imageview8.setOnClickListener(owner);
			LinearLayout linearlayout = (LinearLayout) owner.headerView
					.findViewById(R.id.trecommened);
			linearlayout.removeAllViews();
			LayoutInflater layoutinflater = LayoutInflater.from(owner.getActivity());
			StrikethroughSpan strikethroughspan = new StrikethroughSpan();
			for (Fashion fashion5 : (ArrayList<Fashion>) sectionresult.sections) {
				View view1 = layoutinflater.inflate(
						R.layout.singleproducthorizontal, linearlayout, false);
				ImageView imageview9 = (ImageView) view1
						.findViewById(R.id.pictures);
				imageloader.displayImage(fashion5.mainImage,
						imageview9, displayimageoptions);
				((TextView) view1.findViewById(R.id.textViewtitle)).setText(fashion5.name);
				TextView textview = (TextView) view1.findViewById(R.id.priceis);
				SpannableString spannablestring = new SpannableString(
						"\u53C2\u8003\u4EF7:" + fashion5.price + "\u5143");
				spannablestring.setSpan(strikethroughspan, 0,
						5 + fashion5.price.length(),
						33);
				textview.setText(spannablestring);
				TextView textview1 = (TextView) view1
						.findViewById(R.id.productnum);
				if ("".equals(fashion5.size) || "null".equals(fashion5.size))
					textview1.setText("\u62A2\u5149\u4E86");
				else
					textview1.setText(fashion5.size);
				imageview9.setTag(fashion5.id);
				imageview9.setOnClickListener(owner);
				linearlayout.addView(view1);
			}

		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return fetchRecommend((java.lang.String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		bindRecommend((SectionResult) obj);
	}
}
