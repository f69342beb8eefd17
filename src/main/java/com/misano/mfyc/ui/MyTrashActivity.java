/*
 * Shows the user's trash basket (衣篓) as a grid and loads it with TrashLoadTask on creation. Items
 * can be acted on one at a time through their action buttons, or several at once in a multi-select
 * mode that the header's right button controls. The activity is its own click listener for the
 * per-item buttons. When a screen it opened returns a positive flag, it reloads from page one and
 * hands Data -1 back to its own caller.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.TrashGridAdapter;
import com.misano.mfyc.task.TrashItemActionTask;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.ClothesItem;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.HeaderGridView;

public class MyTrashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 衣篓列表
     */
    private HeaderGridView gridView;
    /**
     * 衣篓列表适配器
     */
    TrashGridAdapter adapter;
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
        setContentView(R.layout.activity_p);

        setTitleText("衣篓");

        userId = prefs.getTempNo();

        gridView = (HeaderGridView) findViewById(R.id.gridView);

        // 编辑
        View v = findViewById(R.id.headRightBtn);
        v.setBackgroundResource(R.drawable.head_right_bg);
        v.setVisibility(View.VISIBLE);

        // Passing this activity as the click listener routes each item's action button to onClick.
        // The adapter starts with null data, and the first page arrives from TrashLoadTask at the
        // end of onCreate.
        adapter = new TrashGridAdapter(this, null, gridView, findViewById(R.id.progress), this,
                new TrashSelectCallback(this));

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new TrashItemClickListener(this));

        new TrashLoadTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            int flag = data.getIntExtra("Data", 0);

            // Only a positive flag causes a reload. A missing extra reads as 0 and is ignored, as
            // is any negative value.
            if (flag > 0) {
                page = 1;
                adapter.showCheckbox = false;
                adapter.refresh(null);

                new TrashLoadTask(this).execute();

                // 返回我的衣橱，刷新
                setResult(Activity.RESULT_OK, new Intent().putExtra("Data", -1));
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.itemActionBtn:

            // The item is read from the button's tag, stored under the button's own id. Its itemId
            // becomes the task argument, and the callback keeps the whole item.
            ClothesItem item = (ClothesItem) v.getTag(R.id.itemActionBtn);

            new TrashItemActionTask(this, new TrashDeleteCallback(this, item)).execute(item.itemId);

            break;
        default:
            break;
        }
    }

    /**
     * The first press only turns on select mode. Later presses act on the selection: an empty id
     * string shows a toast asking the user to pick items first, and otherwise TrashDeleteTask runs
     * with that id string.
     */
    public void onClickHeadRight(View v) {
        if (adapter.isSelectMode()) {
            // 删除
            String ids = adapter.getSelectedIds();
            if ("".equals(ids)) {
                ToastUtil.show(this, "请先选择删除项");
            } else {
                new TrashDeleteTask(this).execute(ids);
            }
        } else {
            // 进入选择模式
            adapter.setSelectMode(true);
        }
    }
}
