/*
 * Handles the choice made in an address's options dialog. Index 0 opens AddressChangeActivity to
 * edit the address at the stored position, and index 1 starts a DeleteAddressTask for that
 * position.
 */
package com.misano.mfyc.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.misano.mfyc.model.Address;

class AddressItemClickListener implements DialogInterface.OnClickListener {

    final AddressListActivity activity;
    /**
     * Adapter index fixed when the listener is built; both actions read it, so it must still point
     * at the same row of addressAdapter when the user picks.
     */
    private final int position;

    AddressItemClickListener(AddressListActivity aActivity, int aPosition) {
        activity = aActivity;
        position = aPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closed first, so the dialog goes away for every index, including ones that do nothing.
        dialog.cancel();
        Intent intent;
        switch (which) {
            case 0:
                // edit the selected address
                intent = new Intent(activity, AddressChangeActivity.class);
                intent.putExtra("From", 3);
                intent.putExtra("Address", (Address) activity.addressAdapter.getItem(position));
                // Request code 0 sends the editor's result back to this activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 0);
                break;
            case 1:
                new DeleteAddressTask(activity).execute(new Integer[]{position});
                break;
            default:
                break;
        }

    }

}
