/*
 * Opens DetailActivity for a tapped fashion row. The item is taken from the tag on the row's title
 * view, not from the adapter position.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.R;
import com.misano.mfyc.model.Fashion;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final MoreActivity activity;

    MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // Stored on MoreActivity before launch. The row's title view must carry a Fashion tag, or
        // the cast throws.
        activity.selectedItem = (Fashion) view.findViewById(R.id.title).getTag();
        intent.putExtra("id", activity.selectedItem.id);
        activity.startActivityForResult(intent, 0);
    }
}
