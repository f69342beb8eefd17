/*
 * First guide screen. It shows mfb_guide_01 and, when prefs hold a non-empty "mini" image URL,
 * loads that image into the banner with rounded options and a GuideImageLoadListener. Any click
 * closes the screen, and the confirm button first opens MFB_Guide02Activity.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.SwipeBackActivity;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.util.DisplayOptions;

public class MFB_Guide01Activity extends SwipeBackActivity {

	RelativeLayout rootLayout;
	ImageView bannerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.logMessage("开始引导01");
		setContentView(R.layout.mfb_guide_01);
		
		rootLayout = (RelativeLayout)findViewById(R.id.root);
		bannerView = (ImageView)findViewById(R.id.banner);
		
		String imageUrl = prefs.getString("mini");
		// Without a URL, no load is started and the banner keeps whatever the layout gives it.
		if(imageUrl != null && !"".equals(imageUrl))
			ImageLoader.getInstance().displayImage(imageUrl, bannerView, DisplayOptions.createRoundedOptions(R.drawable.defualt_image),
    				new GuideImageLoadListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.confirm:
			Intent intent = new Intent(this, MFB_Guide02Activity.class);
			startActivity(intent);
			break;
		}
		
		// Runs after every click, so every view that routes here ends this screen.
		finish();
	}
}
