/*
 * Shows a recommended product list with a cart button. onCreate builds a ProductListAdapter that
 * is given a ForYouRefreshTask, attaches a ForYouItemClickListener and starts a ForYouLoadTask.
 * When a child returns RESULT_OK, onActivityResult adds the returned "Data" count to
 * selectedItem's collects and redraws the list.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.ProductListAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.NumberUtils;

/**
 * 猜你喜欢
 * 
 */
public class ForYouActivity extends BaseActivity {

	int page = 1;
	int pageSize = 20;

	/**
	 * The item whose collect count onActivityResult updates; while it is null, returned results
	 * are ignored.
	 */
	Fashion selectedItem;

	private ListView recommendList;

	ProductListAdapter recommendAdapter;

	private MagicSlotManager cart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_10);
		setTitleText("猜你喜欢");

		recommendList = (ListView) findViewById(R.id.list);
		cart = new MagicSlotManager(this,
				(Button) findViewById(R.id.shopping_cart));

		recommendAdapter = new ProductListAdapter(this, null, recommendList,
				findViewById(R.id.message), null, new ForYouRefreshTask(this));
		recommendList.setAdapter(recommendAdapter);
		recommendList.setOnItemClickListener(new ForYouItemClickListener(this));

		new ForYouLoadTask(this).execute(new String[] {});
	}

	@Override
	public void onResume() {
		super.onResume();

		cart.refreshCart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Worked case: collects "12" with a "Data" extra of 1 gives n = 13 and stores "13". A
		// RESULT_OK return must carry an Intent, because data is read directly.
		if (resultCode == RESULT_OK && selectedItem != null) {
			int n = NumberUtils.safeParseInt(selectedItem.collects);
			n += data.getIntExtra("Data", 0);
			selectedItem.collects = "" + n;
			recommendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClickHeadRight(View v) {
		// The header right button opens DressTestActivity without waiting for a result.
		Intent intent = new Intent(this, DressTestActivity.class);
		startActivity(intent);
	}
}
