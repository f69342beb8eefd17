/*
 * Searches items by keyword into a paged result grid and shows a grid of hot search terms.
 * onCreate wires the keyword box, the result grid and the hot grid to listener classes that each
 * get this activity. It then starts SysConfigTask for the mostsearch config with
 * SearchResultCallback. The fields hold paging state, the current keyword and one selected item,
 * whose collect count onActivityResult adjusts by the number returned in Data.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.ReferencePriceAdapter;
import com.misano.mfyc.adapter.SearchAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.task.SysConfigTask;
import com.misano.mfyc.util.NumberUtils;
import com.misano.mfyc.widget.HeaderGridView;

public class SearchActivity extends BaseActivity {

	private HeaderGridView resultGrid;
	View emptyView;
	ReferencePriceAdapter searchAdapter;
	int pageIndex = 1,  pageSize = 20;
	GridView hotGrid;
	SearchAdapter hotAdapter;
	private MagicSlotManager cart;
	EditText keywordInput;
	// The keyword of the last search, which its later pages and retries ask for.
	String keyword;
	/**
	 * Item adjusted by onActivityResult; while it is null, returned results are ignored.
	 */
	Fashion selectedItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		keywordInput = (EditText) findViewById(R.id.keywordInput);
		resultGrid = (HeaderGridView) findViewById(R.id.resultGrid);
		hotGrid = (GridView) findViewById(R.id.hotGrid);
		emptyView = findViewById(R.id.emptyView);
		cart = new MagicSlotManager(this, (Button) findViewById(R.id.cartView));
		
		// The adapter starts with a null list and also gets the loading view and a retry listener.
		searchAdapter = new ReferencePriceAdapter(this, null, resultGrid, findViewById(R.id.loadingView), new SearchRetryListener(this));
		resultGrid.setAdapter(searchAdapter);
		resultGrid.setOnItemClickListener(new SearchItemClickListener(this));
		
		keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
		hotGrid.setOnItemClickListener(new SuggestionClickListener(this));
		
		new SysConfigTask(this, new SearchResultCallback(this)).execute(new String[] {"mostsearch"});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The cart is refreshed each time the screen comes back, so changes made on other screens
		// show here.
		cart.refreshCart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			if(selectedItem != null) {
				// The Data extra is added to the parsed count: collects "5" with Data 1 gives "6",
				// and a missing extra adds 0.
				selectedItem.collects = String.valueOf(NumberUtils.safeParseInt(selectedItem.collects) + data.getIntExtra("Data", 0));
				searchAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClickHeadLeft(View v) {
		// Hides the soft keyboard before finishing; peekDecorView returns null when no window view
		// exists yet.
		View view = getWindow().peekDecorView();
		if(view != null){//如果view存在
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏界面上的软键盘
		}
		finish();
	}

	
	
}
