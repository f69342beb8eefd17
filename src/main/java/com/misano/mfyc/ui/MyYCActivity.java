/*
 * Shows the user's wardrobe as a grid under a header of three filter radio buttons and their count
 * labels, loading entries with WardrobeLoadTask. A filter change, or a return from the trash
 * screen with a negative flag, resets page to 1, hides checkboxes, refreshes the adapter with null
 * and starts a fresh load. The header's right button opens MyTrashActivity for a result. That
 * screen returns Data -1 after it reloads, which is the flag this screen reacts to. Per-item
 * action buttons report to onClick, which runs WardrobeItemActionTask for the tagged item.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.WardrobeGridAdapter;
import com.misano.mfyc.task.WardrobeItemActionTask;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.ClothesItem;
import com.misano.mfyc.widget.HeaderGridView;

/**
 * 功能：我的衣橱
 */
public class MyYCActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 衣橱列表
     */
    private HeaderGridView gridView;
    /**
     * 装扮列表
     */
    WardrobeGridAdapter adapter;
    /**
     * 全身
     */
    RadioButton radioAll;
    /**
     * 上身
     */
    RadioButton radioUpper;
    /**
     * 下身
     */
    RadioButton radioLower;
    /**
     * 全身
     */
    TextView countAll;
    /**
     * 上身
     */
    TextView countUpper;
    /**
     * 下身
     */
    TextView countLower;
    /**
     * 类型标签
     */
    String filterTag = "全身";
    /**
     * 用户账号
     */
    String userId;

    /**
     * 页码
     */
    int page = 1;
    /**
     * 每页记录数
     */
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myyichu);

        setTitleText("我的衣橱");

        userId = prefs.getTempNo();

        gridView = (HeaderGridView) findViewById(R.id.gridView);

        // 衣篓
        View v = findViewById(R.id.headRightBtn);
        v.setBackgroundResource(R.drawable.head_right_bg);
        v.setVisibility(View.VISIBLE);

        // The adapter is built here but attached to the grid only inside initHeader. initHeader
        // must therefore run after this line, or the grid would get a null adapter.
        adapter = new WardrobeGridAdapter(this, null, gridView, findViewById(R.id.progress), R.drawable.head_right_bg, this,
                new WardrobeSelectCallback(this));

        gridView.setOnItemClickListener(new WardrobeItemClickListener(this));

        initHeader();

        new WardrobeLoadTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            int flag = data.getIntExtra("Data", 0);

            // Only a negative flag reloads. MyTrashActivity sends -1, while a missing extra reads
            // as 0 and is ignored.
            if (flag < 0) {
                page = 1;
                adapter.showCheckbox = false;
                adapter.refresh(null);
                new WardrobeLoadTask(this).execute();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.itemActionBtn:

            ClothesItem item = (ClothesItem) v.getTag(R.id.itemActionBtn);

            // The clicked ClothesItem is read from the button's tag, stored under the button's own
            // id. Its itemId is the task argument, and the callback also holds the item.
            new WardrobeItemActionTask(this, new WardrobeItemActionCallback(this, item)).execute(item.itemId);

            break;
        default:
            break;
        }
    }

    public void onClickHeadRight(View v) {
        // Request code 1 is never checked in onActivityResult. Only the result code and the Data
        // flag decide whether to reload.
        startActivityForResult(new Intent(this, MyTrashActivity.class), 1);
    }

    private void initHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_wardrobe, null);

        radioAll = (RadioButton) header.findViewById(R.id.radioAll);
        radioAll.setOnCheckedChangeListener(this);
        radioUpper = (RadioButton) header.findViewById(R.id.radioUpper);
        radioUpper.setOnCheckedChangeListener(this);
        radioLower = (RadioButton) header.findViewById(R.id.radioLower);
        radioLower.setOnCheckedChangeListener(this);

        countAll = (TextView) header.findViewById(R.id.countAll);
        countUpper = (TextView) header.findViewById(R.id.countUpper);
        countLower = (TextView) header.findViewById(R.id.countLower);

        // The header is added before setAdapter is called on the next line. That call is the only
        // place the grid receives its adapter.
        gridView.addHeaderView(header);

        gridView.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Each setChecked(false) below fires this listener again with isChecked false, and this
        // guard ignores those calls. Only the newly checked button updates filterTag and triggers
        // a reload, so the three buttons behave as one exclusive group.
        if (isChecked) {
            if (radioAll != buttonView)
                radioAll.setChecked(false);
            if (radioUpper != buttonView)
                radioUpper.setChecked(false);
            if (radioLower != buttonView)
                radioLower.setChecked(false);

            filterTag = (String) buttonView.getTag();

            page = 1;
            adapter.showCheckbox = false;
            adapter.refresh(null);

            new WardrobeLoadTask(this).execute();

        }
    }
}
