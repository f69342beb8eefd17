/*
 * Posts the user id to the trash-data endpoint off the UI thread and fills the activity's adapter
 * from the parsed list. A null or unsuccessful result empties the grid and shows a toast. On
 * success the list is wrapped with ClothesItem.of. activity.userId is read in the background, and
 * views are touched only in onPostExecute.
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
 * Loads the pieces in my trash basket.
 */
class TrashLoadTask extends AsyncTask<String, Void, MyWardrobeResult> {

	final MyTrashActivity activity;

	TrashLoadTask(MyTrashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected MyWardrobeResult doInBackground(String... params) {
		return ResponseParser.parseFashionGroups(HttpUtil.httpPostForm(
				"http://203.0.113.10:8080/mfyc/fashion/myTrashData.do", RequestBuilder.userIdBody(activity.userId)));
	}

	@Override
	protected void onPostExecute(MyWardrobeResult result) {
		// Both failure branches clear the grid, so pieces from an earlier load do not stay on
		// screen.
		if (result == null) {
			activity.adapter.refresh(new ArrayList<ClothesItem>());
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			activity.adapter.refresh(new ArrayList<ClothesItem>());
			ToastUtil.show(activity, result.message);
		} else {
			activity.adapter.refresh(ClothesItem.of(result.list));
		}
	}
}
