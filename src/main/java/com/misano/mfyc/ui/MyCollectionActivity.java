/*
 * Lists the user's collected items in pages. Tapping an item opens its detail screen for a result.
 * Long-pressing offers a delete or cancel choice, handled by a dialog listener that gets the
 * position. Any OK result from the detail screen empties the list, resets to page 1 and reloads.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.ImageInfoListAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Newspaper;

public class MyCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private ListView listView;
    ImageInfoListAdapter adapter;
    int page = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect);
        setTitleText("我的收藏");
        listView = (ListView) findViewById(R.id.list);
        adapter = new ImageInfoListAdapter(this, null, listView, new CollectionRefresher(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        new CollectsLoadTask(this).execute(new String[0]);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Newspaper paper = (Newspaper)adapter.getItem(position);
        Intent intent = new Intent(this, FashionActivity.class);
        intent.putExtra("ID", paper.id);
        // The whole item object is passed as the "IsColl" extra as well as its id.
        intent.putExtra("IsColl", (Newspaper) adapter.getItem(position));
        startActivityForResult(intent, 0);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        new AlertDialog.Builder(this)

        .setSingleChoiceItems(new String[]{"删除", "取消"}, -1, new CollectionDeleteDialogListener(this, position)).create().show();
        // Returning true consumes the long press so it does not also count as a tap.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
                // The request code is not checked, so every OK result reloads from page 1 with an
                // empty list.
                adapter.setItems(null);
                page = 1;
                new CollectsLoadTask(this).execute(new String[0]);

        }
    }
}
