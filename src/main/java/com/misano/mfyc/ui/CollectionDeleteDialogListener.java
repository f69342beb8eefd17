/*
 * Reacts to the option dialog for one collected item. Choosing the first entry starts a
 * CollectionDeleteTask for the stored list position; any other choice only closes the dialog.
 */
package com.misano.mfyc.ui;

import android.content.DialogInterface;

class CollectionDeleteDialogListener implements DialogInterface.OnClickListener {
    final MyCollectionActivity activity;
    private final int position;

    CollectionDeleteDialogListener(MyCollectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        switch (which) {
            case 0:
                // 删除
                new CollectionDeleteTask(activity).execute(position);
                break;
            default:
                break;
        }
    }
}
