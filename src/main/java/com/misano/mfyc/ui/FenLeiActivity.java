/*
 * Lists products for one category in either a ListView or a HeaderGridView, with a sliding filter
 * drawer of checkboxes. The "Category" extra picks which checkbox starts checked and sets the
 * category filter string; the all-category label and unknown labels both map to an empty string.
 * onCreate wires both adapters, the drawer callbacks, the checkbox listeners and the flip toggle,
 * then starts a FenLeiLoadTask. In the drawer, button1 resets paging and both adapters and starts
 * a new load, while button2 only closes the drawer. Query state lives in the category, style,
 * size, page and pageSize fields.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.welrevio.mfyc.R;
import com.misano.mfyc.adapter.ProductAdapter;
import com.misano.mfyc.adapter.ProductGridAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.widget.HeaderGridView;
import com.misano.mfyc.widget.MultiDirectionSlidingDrawer;

public class FenLeiActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * An empty string means no category filter; onClick tests for it to choose the generic title.
	 */
	String category = "";

	String style = "";

	CheckBox categoryCheck, styleCheck, sizeCheck;

	View emptyView;
	
	private ListView productList;

	ProductAdapter listAdapter;

	private HeaderGridView productGrid;

	ProductGridAdapter gridAdapter;

	private MultiDirectionSlidingDrawer filterDrawer;

	ImageView filterImage;

	private MagicSlotManager cart;

	String size = "";

	/**
	 * One-based page number; onClick resets it to 1 before every fresh query.
	 */
	int page = 1;

	/**
	 * Page size of 20; nothing in this class changes it.
	 */
	int pageSize = 20;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pm_08);
		setTitleText("分类");
		//从上一个界面传过来的值
		category = this.getIntent().getStringExtra("Category");

		// A missing or empty extra falls back to the 全部 label, so the title set next always has
		// text.
		if (category == null || "".equals(category)) {
			category = "全部";
		}
		setTitleText(category);
		
		// Each known label maps to one checkbox. Worked case: with a null extra, category becomes
		// "全部", the title shows "全部", the 全部 branch checks check4_3, and category is cleared to
		// "". An unknown label takes the same path, but its title keeps the unknown label.
		if ("连衣裙".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check1);
		}else if ("衬衫".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check2);
		}else if ("T恤&卫衣".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check3);
		}else if ("毛衣&针织衫".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check4);
		}else if ("外套&大衣".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check5);
		}else if ("裤装".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check6);
		}else if ("半裙".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.checkThird3);
		}else if ("全部".equals(category)){
			categoryCheck = (CheckBox)findViewById(R.id.check4_3);
			// The title was already set from the label, so clearing the value here changes only
			// the filter, not the title.
			category = "";
		}else{
			categoryCheck = (CheckBox)findViewById(R.id.check4_3);
			category = "";
		}

		// categoryCheck stays null if the chosen id is not in this layout.
		if (categoryCheck != null) {
			categoryCheck.setChecked(true);
		}

		productList = (ListView) findViewById(R.id.list);
		// Both adapters start with no items and are given the same R.id.message view, each with
		// its own load-more listener holding this activity.
		listAdapter = new ProductAdapter(this, null, productList,
				this.findViewById(R.id.message), null,
				new FenLeiLoadMoreListener(this));
		// This activity handles item clicks for both the list and the grid, so onItemClick must
		// work with rows from either adapter.
		productList.setOnItemClickListener(this);
		productList.setAdapter(listAdapter);

		productGrid = (HeaderGridView) findViewById(R.id.grid);
		emptyView = findViewById(R.id.empty);
		filterDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.filter_drawer);
		filterImage = (ImageView) findViewById(R.id.filter);

		// The cart manager is bound to the shopping_cart button; onResume refreshes it each time
		// this screen comes back.
		cart = new MagicSlotManager(this,
				(Button) findViewById(R.id.shopping_cart));
		gridAdapter = new ProductGridAdapter(this, null, productGrid,
				this.findViewById(R.id.message), null,
				new FenLeiGridLoadMoreListener(this));
		productGrid.setOnItemClickListener(this);
		productGrid.setAdapter(gridAdapter);

		filterDrawer.setOnDrawerCloseListener(new FenLeiDrawerClosedCallback(
				this));
		filterDrawer
				.setOnDrawerOpenListener(new FenLeiDrawerOpenedCallback(
						this));

		// One shared listener is attached to every category, sort and filter checkbox in the
		// drawer; only button1 and button2 are routed to this activity's onClick.
		FenLeiCheckBoxClickListener checkBoxListener = new FenLeiCheckBoxClickListener(
				this);
		findViewById(R.id.check1).setOnClickListener(checkBoxListener);
		findViewById(R.id.check2).setOnClickListener(checkBoxListener);
		findViewById(R.id.check3).setOnClickListener(checkBoxListener);
		findViewById(R.id.check4).setOnClickListener(checkBoxListener);
		findViewById(R.id.check5).setOnClickListener(checkBoxListener);
		findViewById(R.id.check6).setOnClickListener(checkBoxListener);

		findViewById(R.id.checkThird3).setOnClickListener(checkBoxListener);
		findViewById(R.id.check4_3).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkThird1).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkThird2).setOnClickListener(checkBoxListener);
		findViewById(R.id.check4_1).setOnClickListener(checkBoxListener);
		findViewById(R.id.check4_2).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkSort_1).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkSort_2).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkSort_3).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkSort_4).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkSort_5).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkSort_6).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkFilter_1).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkFilter_2).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkFilter_3).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkFilter_4).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkFilter_5).setOnClickListener(checkBoxListener);
		findViewById(R.id.checkFilter_6).setOnClickListener(checkBoxListener);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);

		((CheckBox) findViewById(R.id.flip)).setOnCheckedChangeListener(this);

		// First load, using the category decided above; later loads come only from button1.
		FenLeiLoadTask loadTask = new FenLeiLoadTask(this);
		loadTask.execute(new String[] {});
	}

	@Override
	public void onResume() {
		super.onResume();

		cart.refreshCart();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the grid and hides the list, unchecked does the reverse; only the flip
		// checkbox registers this listener.
		if (isChecked) {
			productList.setVisibility(View.GONE);
			productGrid.setVisibility(View.VISIBLE);
		} else {
			productList.setVisibility(View.VISIBLE);
			productGrid.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Apply step: resets the title, returns to page 1, sets noMore on both adapters, hides the
		// empty view, clears both item lists and closes the drawer before starting the new load,
		// so new results never append to the old ones.
		case R.id.button1:
			if ("".equals(category)) {
				setTitleText("分类");
			} else {
				setTitleText(category);
			}
			page = 1;
			listAdapter.noMore = true;
			gridAdapter.noMore = true;
			emptyView.setVisibility(View.GONE);
			listAdapter.setItems(null);
			gridAdapter.setItems(null);
			filterDrawer.closeDrawer();
			FenLeiLoadTask loadTask = new FenLeiLoadTask(this);
			loadTask.execute(new String[] {});
			break;
		case R.id.button2:
			filterDrawer.closeDrawer();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The Fashion item comes from the tag on the row's R.id.title view, so rows from both
		// adapters must carry a Fashion tag there; item.id is forwarded to DetailActivity.
		Fashion item = (Fashion) view.findViewById(R.id.title).getTag();

		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("id", item.id);
		this.startActivityForResult(intent, 0);
	}
}
