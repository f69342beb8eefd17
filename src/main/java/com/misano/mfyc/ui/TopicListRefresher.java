/*
 * Starts a new TopicListLoadTask on each action, loading whatever page the activity's pageNumber
 * names at that moment.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class TopicListRefresher extends ActionCallback {
	final TopicListActivity activity;

	TopicListRefresher(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		new TopicListLoadTask(activity).execute();
	}
}
