/*
 * Loads one garment's detail from the server and builds DetailActivity's page from it: main and
 * detail images, name, sizes and style number, a measurement table, up to nine matching outfits
 * and up to six size radio buttons. It also copies colour, main image, the paid-only flag and
 * stock sizes into the activity, where AddToMagicBagListener later reads them. An item that is not
 * on sale gets a confirm dialog whose buttons finish the activity, but the page is still filled
 * behind it.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import android.os.AsyncTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.misano.mfyc.R;
import com.misano.mfyc.model.FashionAssorts;
import com.misano.mfyc.model.FashionDetail;
import com.misano.mfyc.model.FashionSizeTable;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ListenerFactory;
import com.misano.mfyc.util.ScreenUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.Arrays;

class LoadFashionDetailTask extends AsyncTask<String, Integer, FashionDetail> {

	private LoadingDialog progressDialog;

	final DetailActivity activity;

	public LoadFashionDetailTask(DetailActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}

	@Override
	protected FashionDetail doInBackground(String... code) {
		String url = "http://203.0.113.10:8080/mfyc/fashionSquare/fashionDetail.do";
		// A guest without a temp number sends an empty user. A null wardrobeId is likewise sent as
		// an empty string, so the request always carries all three values.
		String user = "";
		if (activity.prefs.hasTempNo()) {
			user = activity.prefs.getTempNo();
		}
		String data = RequestBuilder.fashionDetail(user, activity.id, activity.wardrobeId == null ? ""
				: activity.wardrobeId);
		return ResponseParser.parseFashionDetail(HttpUtil.httpPostForm(url, data));
	}

	@Override
	protected void onPostExecute(FashionDetail detail) {
		progressDialog.cancel();
		if (detail == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!detail.isSuccess()) {
			ToastUtil.show(activity, detail.message);
		} else {
			// Any isSale other than exactly "Y", null included, counts as off sale.
			if (!"Y".equals(detail.isSale)) {
				LoadingDialog dialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog_confirm);
				dialog.show();
				dialog.setViewText(R.id.text_info, "抱歉，此服装已下架！");
				// Both dialog buttons share one listener, so cancel and confirm behave the same
				// way.
				dialog.setViewsOnClickListener(new int[] {R.id.cancel_btn, R.id.confirm_btn }, new DismissAndFinishListener(this, dialog));
			}
			
			activity.selectedColor = detail.color;
			activity.selectedImage = detail.mainImage;
			// Only an exact "Y" marks the item as paid-only; any other value, null included,
			// leaves it open to everyone.
			activity.isFavorite = "Y".equals(detail.isForPayUser);
			activity.stockSizes = detail.stockSizes;

			// load top picture
			ImageLoader loader = ImageLoader.getInstance();
			DisplayImageOptions opt = DisplayOptions.create();
			// The same options and the listener built from the screen width are reused for the
			// detail images below.
			ImageLoadingListener listener = ListenerFactory.createLoadingListener(ScreenUtils
					.getScreenWidth(activity));
			loader.displayImage(detail.mainImage, activity.image, opt, listener);

			// load name, sizes, number
			((TextView) activity.findViewById(R.id.fashion_title))
					.setText(detail.name);
			((TextView) activity.findViewById(R.id.fashion_size))
					.setText("尺码：" + detail.size.replace(",", " "));
			((TextView) activity.findViewById(R.id.fashion_number))
					.setText("款式编码：" + detail.styleNumber);

			// put size table
			LinearLayout sizeTableLayout = (LinearLayout) activity
					.findViewById(R.id.size_table);
			// Zero width with weight 1 gives the first row and every size row equal shares of the
			// layout's space. The one-pixel left margin leaves a gap between neighbours.
			LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
					1);
			size.setMargins(1, 0, 0, 0);
			// The first v_16 is added without setting any text, so it keeps its layout's own text
			// ahead of one filled view per size entry.
			View sizeTitle = activity.inflater.inflate(R.layout.v_16, null);
			sizeTableLayout.addView(sizeTitle, size);
			for (FashionSizeTable table : detail.fashionSizes) {
				View v = activity.inflater.inflate(R.layout.v_16, null);
				((TextView) v.findViewById(R.id.service_name)).setText(table.sizeName);
				((TextView) v.findViewById(R.id.size_shoulder)).setText(table.shoulder);
				((TextView) v.findViewById(R.id.size_arm_width))
						.setText(table.armWidth);
				((TextView) v.findViewById(R.id.size_arm)).setText(table.arm);
				((TextView) v.findViewById(R.id.size_elbow)).setText(table.elbow);
				((TextView) v.findViewById(R.id.size_bust)).setText(table.bust);
				((TextView) v.findViewById(R.id.size_belly)).setText(table.belly);
				((TextView) v.findViewById(R.id.size_hangle)).setText(table.hangle);
				((TextView) v.findViewById(R.id.size_waist)).setText(table.waist);
				// The same LayoutParams instance is reused for every view added here.
				sizeTableLayout.addView(v, size);
			}

			// load detail pictures
			LinearLayout assortLayout = (LinearLayout) activity
					.findViewById(R.id.fashion_assorts);
			LinearLayout.LayoutParams assortSingle = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			assortSingle.setMargins(0, 10, 0, 0);
			// Empty pieces are skipped, so "a.jpg,,b.jpg," yields two images.
			String urls[] = detail.images.split(",");
			for (String str : urls) {
				if (!"".equals(str)) {
					// activity.image is reused as a working variable here and in the assort loop.
					// After onPostExecute it refers to the last view assigned.
					activity.image = (ImageView) activity.inflater
							.inflate(R.layout.v_4, null);
					loader.displayImage(str, activity.image, opt, listener);
					assortLayout.addView(activity.image, assortSingle);
				}
			}

			// load assorts, at most nine
			int assortImageIds[] = new int[] { R.id.collocation_iv_1,
					R.id.collocation_iv_2, R.id.collocation_iv_3,
					R.id.collocation_iv_4, R.id.collocation_iv_5,
					R.id.collocation_iv_6, R.id.collocation_iv_7,
					R.id.collocation_iv_8, R.id.collocation_iv_9 };
			// Each underline appears once its count is passed: more than 0, more than 3 and more
			// than 6. For example, 5 outfits show the first two underlines.
			if (detail.assortFashions.size() > 0) {
				activity.findViewById(R.id.collocation_under_line_1)
						.setVisibility(View.VISIBLE);
			}
			if (detail.assortFashions.size() > 3) {
				activity.findViewById(R.id.collocation_under_line_2)
						.setVisibility(View.VISIBLE);
			}
			if (detail.assortFashions.size() > 6) {
				activity.findViewById(R.id.collocation_under_line_3)
						.setVisibility(View.VISIBLE);
			}
			// The count is capped at 9 to match assortImageIds. With 12 outfits only the first 9
			// are shown, and slots beyond the count are left as they are.
			int count = detail.assortFashions.size() > 9 ? 9 : detail.assortFashions.size();
			for (int i = 0; i < count; i++) {
				FashionAssorts assort = detail.assortFashions.get(i);
				activity.image = (ImageView) activity.findViewById(assortImageIds[i]);
				loader.displayImage(assort.mainImage, activity.image);
				// The outfit id is stored as the view's tag, and the activity handles the click.
				activity.image.setTag(assort.id);
				activity.image.setOnClickListener(activity);
				activity.image.setVisibility(View.VISIBLE);
				activity.image.setOnClickListener(activity);
			}

			// show sizes, at most six
			String singleSize[] = detail.size.split(",");
			int radioIds[] = { R.id.size_panel_rb_1, R.id.size_panel_rb_2,
					R.id.size_panel_rb_3, R.id.size_panel_rb_4,
					R.id.size_panel_rb_5, R.id.size_panel_rb_6 };
			// Capped at 6 to match radioIds. For size "S,M,L", three buttons are shown and the
			// rest are left as they are.
			int sizeCount = singleSize.length > 6 ? 6 : singleSize.length;
			for (int j = 0; j < sizeCount; j++) {
				RadioButton rb = (RadioButton) activity.findViewById(radioIds[j]);
				rb.setVisibility(View.VISIBLE);
				rb.setText(singleSize[j]);
				rb.setOnCheckedChangeListener(activity);
				// Both tags use exact matching after a comma split, so " M" with a space does not
				// match "M". tag_wardrobe_status reflects selectSize and tag_magic_status reflects
				// stockSizes.
				if (Arrays.asList(detail.selectSize.split(",")).contains(singleSize[j])) {
					rb.setTag(R.id.tag_wardrobe_status, Boolean.valueOf(true));
				} else {
					rb.setTag(R.id.tag_wardrobe_status, Boolean.valueOf(false));
				}
				if (Arrays.asList(detail.stockSizes.split(",")).contains(singleSize[j])) {
					rb.setTag(R.id.tag_magic_status, Boolean.valueOf(true));
				} else {
					rb.setTag(R.id.tag_magic_status, Boolean.valueOf(false));
				}
			}
		}
	}
}
