/*
 * Opens the detail screen for a tapped recommendation. It takes the item from the Fashion object
 * stored as the tag of the row's title view and passes its id as the "id" extra.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.R;
import com.misano.mfyc.model.Fashion;

/**
 * 推荐列表条目点击跳转详情页面
 */
class ForYouItemClickListener implements AdapterView.OnItemClickListener {

    final ForYouActivity activity;

    ForYouItemClickListener(ForYouActivity forYouActivity) {
        this.activity = forYouActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        Intent intent = new Intent(this.activity, DetailActivity.class);

        // The item is kept on the activity as selectedItem as well as sent in the intent; the tag
        // must be a Fashion, or the cast fails.
        activity.selectedItem = (Fashion) view.findViewById(R.id.title).getTag();

        // 跳转详情页面
        intent.putExtra("id", activity.selectedItem.id);
        this.activity.startActivityForResult(intent, 0);
    }
}
