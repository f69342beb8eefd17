/*
 * Handles the image source choice for a new mirror show. Each click closes the chooser dialog,
 * then opens the gallery picker with request code 2 or the camera with request code 1 on
 * MagicMirrorShowActivity.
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

class PhotoSourceClickListener implements View.OnClickListener {
    final MagicMirrorShowActivity activity;
    private final LoadingDialog dialog;

    PhotoSourceClickListener(MagicMirrorShowActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent;
        switch (v.getId()) {
            case R.id.picpic:// 从相册中选择
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.takepic:// 拍一张
                // The capture file is made on external storage under a millisecond-time name and
                // stored in imageFile before launch, because the camera writes the photo to that
                // path instead of returning it.
                activity.imageFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.imageFile));
                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
