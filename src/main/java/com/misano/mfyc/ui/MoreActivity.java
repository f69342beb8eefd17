/*
 * Browses a paged grid of fashion items filtered by one of twelve category radio buttons that sit
 * in the grid's header. onCreate builds the adapter, adds the header, wires the item click and
 * search listeners, and loads the default category. Checking a category unchecks the other eleven,
 * resets page, the adapter's noMoreData flag and its items, then reloads. selectedItem holds the
 * item last opened, so a collect-count change returned from it can be added to it.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.ReferencePriceAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.util.NumberUtils;
import com.misano.mfyc.widget.HeaderGridView;

public class MoreActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private RadioButton categoryRadio1;
    private RadioButton categoryRadio2;
    private RadioButton categoryRadio3;
    private RadioButton categoryRadio4;
    private RadioButton categoryRadio5;
    private RadioButton categoryRadio6;
    private RadioButton categoryRadio7;
    private RadioButton categoryRadio8;
    private RadioButton categoryRadio9;
    private RadioButton categoryRadio10;
    private RadioButton categoryRadio11;
    private RadioButton categoryRadio12;
    private HeaderGridView gridView;
    ReferencePriceAdapter adapter;
    /**
     * The item whose count onActivityResult updates; while it is null, results are ignored.
     */
    Fashion selectedItem;
    /**
     * Category used before any radio is checked; later replaced by the checked radio's tag.
     */
    String selectedCategory = "连衣裙";

    int page = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        setTitleText("所有");
        findViewById(R.id.head_right_layout).setVisibility(View.VISIBLE);
        gridView = (HeaderGridView) findViewById(R.id.grid_view);
        // The adapter starts empty and is given the grid, the price text view and a refresher
        // holding this activity.
        adapter = new ReferencePriceAdapter(this, null, gridView, findViewById(R.id.price_text),
                new MoreRefresher(this));
        gridView.setOnItemClickListener(new MoreItemClickListener(this));
        // initCategoryRadios both adds the header and sets the adapter on the grid, so it must run
        // after the adapter above is built.
        initCategoryRadios();
        findViewById(R.id.right_button).setOnClickListener(new MoreSearchClickListener(this));

        new FashionSquareLoadTask(this).execute(new String[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (selectedItem != null) {
                // 更新收藏数
                selectedItem.collects = (NumberUtils.safeParseInt(selectedItem.collects) + data.getIntExtra("Data", 0)) + "";
                // Redraws the grid so the changed count shows.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initCategoryRadios() {
        // The header is inflated without a parent and attached to the grid at the end of this
        // method.
        View view = LayoutInflater.from(this).inflate(R.layout.category_header, null);
        // Every radio reports to onCheckedChanged, which keeps only one of them checked.
        categoryRadio1 = (RadioButton) view.findViewById(R.id.category_radio_1);
        categoryRadio1.setOnCheckedChangeListener(this);
        categoryRadio2 = (RadioButton) view.findViewById(R.id.category_radio_2);
        categoryRadio2.setOnCheckedChangeListener(this);
        categoryRadio3 = (RadioButton) view.findViewById(R.id.category_radio_3);
        categoryRadio3.setOnCheckedChangeListener(this);
        categoryRadio4 = (RadioButton) view.findViewById(R.id.category_radio_4);
        categoryRadio4.setOnCheckedChangeListener(this);
        categoryRadio5 = (RadioButton) view.findViewById(R.id.category_radio_5);
        categoryRadio5.setOnCheckedChangeListener(this);
        categoryRadio6 = (RadioButton) view.findViewById(R.id.category_radio_6);
        categoryRadio6.setOnCheckedChangeListener(this);

        categoryRadio7 = (RadioButton) view.findViewById(R.id.category_radio_7);
        categoryRadio7.setOnCheckedChangeListener(this);
        categoryRadio8 = (RadioButton) view.findViewById(R.id.category_radio_8);
        categoryRadio8.setOnCheckedChangeListener(this);
        categoryRadio9 = (RadioButton) view.findViewById(R.id.category_radio_9);
        categoryRadio9.setOnCheckedChangeListener(this);
        categoryRadio10 = (RadioButton) view.findViewById(R.id.category_radio_10);
        categoryRadio10.setOnCheckedChangeListener(this);
        categoryRadio11 = (RadioButton) view.findViewById(R.id.category_radio_11);
        categoryRadio11.setOnCheckedChangeListener(this);
        categoryRadio12 = (RadioButton) view.findViewById(R.id.category_radio_12);
        categoryRadio12.setOnCheckedChangeListener(this);
        // The header is added before the adapter is set on the grid.
        gridView.addHeaderView(view);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also calls this method with false; those calls are ignored, so only the newly
        // checked button triggers a reload. For example, checking radio 3 while radio 1 is checked
        // runs radio1.setChecked(false), which re-enters here with false and returns, and then
        // radio 3's tag becomes the category.
        if (isChecked) {
            // 只保留当前分类为选中状态
            if (categoryRadio1 != buttonView) {
                categoryRadio1.setChecked(false);
            }
            if (categoryRadio2 != buttonView) {
                categoryRadio2.setChecked(false);
            }
            if (categoryRadio3 != buttonView) {
                categoryRadio3.setChecked(false);
            }
            if (categoryRadio4 != buttonView) {
                categoryRadio4.setChecked(false);
            }
            if (categoryRadio5 != buttonView) {
                categoryRadio5.setChecked(false);
            }
            if (categoryRadio6 != buttonView) {
                categoryRadio6.setChecked(false);
            }
            if (categoryRadio7 != buttonView) {
                categoryRadio7.setChecked(false);
            }
            if (categoryRadio8 != buttonView) {
                categoryRadio8.setChecked(false);
            }
            if (categoryRadio9 != buttonView) {
                categoryRadio9.setChecked(false);
            }
            if (categoryRadio10 != buttonView) {
                categoryRadio10.setChecked(false);
            }
            if (categoryRadio11 != buttonView) {
                categoryRadio11.setChecked(false);
            }
            if (categoryRadio12 != buttonView) {
                categoryRadio12.setChecked(false);
            }
            // The tag must be a String, or this cast throws.
            selectedCategory = (String) buttonView.getTag();
            // Paging, the end-of-data flag and the old items are all reset before the load, so the
            // new category starts from page 1 with an empty grid.
            page = 1;
            adapter.noMoreData = false;
            adapter.setItems(null);
            new FashionSquareLoadTask(this).execute(new String[0]);
        }
    }
}
