/*
 * Screen for confirming clothes flagged as abnormal in a shipment. It reads the expressId extra,
 * collects nine image views in a fixed order and starts MagicErrorWornConfirmTask; the save button
 * runs MagicErrorConfirmTask. Tapping an image opens MagicMirrorShowImageActivity with the list of
 * image URLs once imageUrls is set.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.ToastUtil;

import java.util.ArrayList;

public class MagicErrorActivity extends BaseActivity {
	TextView titleView;
	/**
	 * Order matters: the seven clothes views come first, followed by img_a1 and img_a2.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	ArrayList<String> imageUrls;

	String expressId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_magic_error);

		setTitleText("异常服装确认");

		expressId = getIntent().getStringExtra("expressId");

		titleView = (TextView) findViewById(R.id.tv_info);

		imageViews.add((ImageView) findViewById(R.id.img_clothes1));
		imageViews.add((ImageView) findViewById(R.id.img_clothes2));
		imageViews.add((ImageView) findViewById(R.id.img_clothes3));
		imageViews.add((ImageView) findViewById(R.id.img_clothes4));
		imageViews.add((ImageView) findViewById(R.id.img_clothes5));
		imageViews.add((ImageView) findViewById(R.id.img_clothes6));
		imageViews.add((ImageView) findViewById(R.id.img_clothes7));
		imageViews.add((ImageView) findViewById(R.id.img_a1));
		imageViews.add((ImageView) findViewById(R.id.img_a2));

		new MagicErrorWornConfirmTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.magicerror_btn_save: {
			new MagicErrorConfirmTask(this).execute();
		}
			break;
		case R.id.tv_tel: {
			// ACTION_CALL places the call to the phone_number string resource directly instead of
			// opening the dialer, which requires the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ getResources().getString(R.string.phone_number))));
		}
			break;
		default:
			break;
		}
	}

	public void onClickImg(View view) {
		// imageUrls is null until it is set elsewhere; the tapped view's tag must be an Integer
		// index into it, passed on as "index".
		if (imageUrls != null) {
			Intent intent = new Intent(this, MagicMirrorShowImageActivity.class);
			intent.putExtra("index", (Integer) view.getTag());
			intent.putExtra("urls", imageUrls);
			startActivity(intent);
		} else {
			ToastUtil.show(this, "没有图片");
		}
	}
}
