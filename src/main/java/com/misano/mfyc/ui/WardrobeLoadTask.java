/*
 * Posts the user id with tab value "yh" to the wardrobe-data endpoint off the UI thread. Back on
 * the UI thread it sets the three count labels from the sizes of qsItems, sbItems and xbItems,
 * then fills the grid with the list that activity.filterTag picks. A failure empties the grid and
 * shows a toast but leaves the counts as they were. filterTag is read only when the result
 * arrives, so a filter change made during the request decides which list is shown.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;

import com.misano.mfyc.model.ClothesItem;
import com.misano.mfyc.model.MyWardrobeResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads my wardrobe: the counts per body part, and the pieces of the part the filter names.
 */
class WardrobeLoadTask extends AsyncTask<String, Void, MyWardrobeResult> {

	final MyYCActivity activity;

	WardrobeLoadTask(MyYCActivity activity) {
		this.activity = activity;
	}

	@Override
	protected MyWardrobeResult doInBackground(String... params) {
		return ResponseParser.parseFashionGroups(HttpUtil.httpPostForm(
				"http://203.0.113.10:8080/mfyc/fashion/myWardrobeData.do", RequestBuilder.tabRequest(activity.userId, "yh")));
	}

	@Override
	protected void onPostExecute(MyWardrobeResult result) {
		if (result == null) {
			activity.adapter.refresh(new ArrayList<ClothesItem>());
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			activity.adapter.refresh(new ArrayList<ClothesItem>());
			ToastUtil.show(activity, result.message);
		} else {
			// The counts are set whatever the filter. For example 5 pieces in qsItems, 3 in
			// sbItems and 2 in xbItems show as 5, 3 and 2.
			activity.countAll.setText(String.valueOf(result.qsItems.size()));
			activity.countUpper.setText(String.valueOf(result.sbItems.size()));
			activity.countLower.setText(String.valueOf(result.xbItems.size()));
			// The constant comes first in equals, so a null filterTag falls through to the full
			// qsItems list.
			if ("上身".equals(activity.filterTag)) {
				activity.adapter.refresh(ClothesItem.of(result.sbItems));
			} else if ("下身".equals(activity.filterTag)) {
				activity.adapter.refresh(ClothesItem.of(result.xbItems));
			} else {
				activity.adapter.refresh(ClothesItem.of(result.qsItems));
			}
		}
	}
}
