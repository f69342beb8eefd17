/*
 * Runs a search for a tapped hot word. The word fills the input with the cursor at its end and
 * becomes the keyword, and paging resets to page 1 as in SearchEditorActionListener, but there is
 * no check for an empty word.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	SuggestionClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.keywordInput.setText(activity.hotAdapter.getItem(position));
		activity.keywordInput.setSelection(activity.keywordInput.getText().toString().length());
		activity.keyword = activity.keywordInput.getText().toString();
		activity.searchAdapter.setData(null);
		activity.pageIndex = 1;
		activity.searchAdapter.noMoreData = false;
		new SearchTask(activity).execute();
	}

}
