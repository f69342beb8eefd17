/*
 * Reruns SearchTask with the current keyword and page index unchanged, so the same page is
 * requested again.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class SearchRetryListener extends ActionCallback {

	final SearchActivity activity;
	SearchRetryListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		new SearchTask(activity).execute();
	}

}
