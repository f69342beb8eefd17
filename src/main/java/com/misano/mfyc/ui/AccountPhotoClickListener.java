/*
 * Handles the two buttons of the avatar source chooser. Each click closes the chooser, then starts
 * either the camera (request code 1) or the gallery picker (request code 2), and MyAccountActivity
 * gets the outcome by request code.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.LoadingDialog;

import java.io.File;

class AccountPhotoClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    private final LoadingDialog loadingDialog;

    AccountPhotoClickListener(MyAccountActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onClick(View v) {
        // The chooser is closed on every click, even for a view with neither id, which then does
        // nothing else.
        loadingDialog.cancel();
        Intent intent;
        switch (v.getId()) {
            case R.id.takepic:
                // The capture target is stored on the activity before launch because the camera
                // writes the photo there and MediaScanThread later looks it up by this absolute
                // path. The name is the current time in milliseconds plus ".jpg".
                activity.photoFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.picpic:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 2);
                break;
        }
    }
}
