/*
 * Opens DetailActivity for the Fashion row tapped in NewActivity's list, passing its id and
 * remembering it as the activity's selectedItem.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.R;
import com.misano.mfyc.model.Fashion;

class NewItemClickListener implements AdapterView.OnItemClickListener {

    final NewActivity activity;

    NewItemClickListener(NewActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // The item comes from the title view's tag, not from the adapter by position i, so each
        // row must have tagged its title with its Fashion.
        activity.selectedItem = (Fashion) view.findViewById(R.id.title).getTag();
        intent.putExtra("id",activity.selectedItem.id);
        // Request code 0 sends DetailActivity's result back to NewActivity.
        activity.startActivityForResult(intent, 0);
    }
}
