/*
 * Starts a fresh search when the keyboard's search action fires with non-empty text. The keyword
 * is stored, the result list is cleared and paging is reset to page 1 before SearchTask runs.
 */
package com.misano.mfyc.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.misano.mfyc.util.ToastUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;
	
	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = activity.keywordInput.getText().toString();
			if(keyword == null || "".equals(keyword)) {
				ToastUtil.show(activity, "请输入搜索关键字");
				return false;
			}
			activity.keyword = keyword;
			activity.searchAdapter.setData(null);
			// Page 1 also makes SearchTask show its progress dialog.
			activity.pageIndex = 1;
			activity.searchAdapter.noMoreData = false;
			new SearchTask(activity).execute();
		}
		// Returning false leaves the event to the default editor handling.
		return false;
	}

}
