/*
 * Shows the activity's empty view whenever the search text becomes empty. It never hides the view;
 * SearchTask does that when results arrive. The other two callbacks do nothing.
 */
package com.misano.mfyc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(s == null || "".equals(s.toString())) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
	
}
