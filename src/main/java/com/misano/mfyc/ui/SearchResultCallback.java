/*
 * When a category is chosen, builds a new SearchAdapter for that category's id and installs it on
 * the hot grid, replacing the previous adapter.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.adapter.SearchAdapter;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.SimpleRef;

class SearchResultCallback extends ActionCallback {

	final SearchActivity activity;
	SearchResultCallback(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(SimpleRef category) {
		activity.hotAdapter = new SearchAdapter(activity, category.id);
		activity.hotGrid.setAdapter(activity.hotAdapter);
	}

}
