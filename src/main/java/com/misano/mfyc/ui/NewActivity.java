/*
 * Shows newly added fashion items in a header grid. The adapter gets the grid, the progress bar
 * and a NewRefreshCallback, and NewFashionLoadTask starts the first load. Item clicks and the
 * search button go to their own listeners. When an opened item returns a result, its collect count
 * is adjusted and the grid redrawn.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.ReferencePriceAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.NumberUtils;
import com.misano.mfyc.widget.HeaderGridView;

public class NewActivity extends BaseActivity {
	
	int pageNo = 1;
	int pageSize = 20;
	Fashion selectedItem;
	ReferencePriceAdapter itemAdapter;
	private HeaderGridView itemGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_newest);
		setTitle("上新");
		findViewById(R.id.head_right_btn).setVisibility(View.VISIBLE);
		
		itemGrid = (HeaderGridView) findViewById(R.id.itemGrid);
		
		itemAdapter = new ReferencePriceAdapter(this, null, itemGrid,
				findViewById(R.id.progBar), new NewRefreshCallback(this));
		itemGrid.setAdapter(itemAdapter);
		itemGrid.setOnItemClickListener(new NewItemClickListener(this));
		
		findViewById(R.id.onlythis).setOnClickListener(new SearchClickListener(this));
		
		new NewFashionLoadTask(this).execute();
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// A null selectedItem means no item has been opened yet, so the result is dropped.
    	if (resultCode != RESULT_OK || selectedItem == null) {
    		return;
    	}
    	// collects is kept as a String: the returned int is added to its parsed value, so "12"
    	// with Data 1 becomes "13", and a missing Data counts as 0.
    	selectedItem.collects = String.valueOf(
    			NumberUtils.safeParseInt(selectedItem.collects) + data.getIntExtra("Data", 0));
    	itemAdapter.notifyDataSetChanged();
    }

}
