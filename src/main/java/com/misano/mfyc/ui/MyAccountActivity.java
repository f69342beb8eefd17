/*
 * Profile screen: shows avatar, nickname, phone and gender loaded by a user-center task, and
 * routes taps to editing screens. Opening the nickname, address or phone screen sets needRefresh,
 * so onResume reloads the profile once on return; the password screen does not. Avatar changes go
 * through a photo-source dialog. A camera result is media-scanned on a background thread behind a
 * progress dialog. A gallery pick goes to the system crop activity, and the cropped bitmap is
 * written as a JPEG to the external cache and uploaded.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    ImageView avatarView;
    TextView nickNameText;
    TextView phoneText;
    TextView genderText;

    /**
     * Set before launching an editing screen and cleared in onResume after the reload.
     */
    private boolean needRefresh = false;

    /**
     * Request codes matched in onActivityResult; the crop request is started by cropAvatar.
     */
    private final int REQUEST_CAMERA = 1;
    private final int REQUEST_GALLERY = 2;
    private final int REQUEST_CROP = 3;
    /**
     * processCameraPhoto builds its URI from this file, so it must be set before a camera result
     * arrives.
     */
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account);
        setTitleText("个人资料");

        avatarView = (ImageView) findViewById(R.id.avatar_view);
        nickNameText = (TextView) findViewById(R.id.name_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        genderText = (TextView) findViewById(R.id.gender_text);
        findViewById(R.id.container_layout).setOnClickListener(this);
        findViewById(R.id.nick_name_layout).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.change_phone_layout).setOnClickListener(this);
        findViewById(R.id.change_password_layout).setOnClickListener(this);
        // First load; needRefresh is still false, so the first onResume does not load again.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload, then clear, so returning from any other screen does nothing.
        if (needRefresh) {
            loadUserInfo();
            needRefresh = false;
        }
    }

    private void loadUserInfo() {
        new UserCenterTask(this, true, new AccountInfoListener(this)).execute(new String[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.container_layout:
            showAvatarDialog();
            break;
        case R.id.nick_name_layout:
            // Set before startActivity so the flag is in place by the time onResume runs on
            // return.
            needRefresh = true;
            startActivity(new Intent(this, UpdateNickNameActivity.class));
            break;
        case R.id.address_layout:
            needRefresh = true;
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("From", 0);
            startActivity(intent);
            break;
        case R.id.change_phone_layout:
            needRefresh = true;
            startActivity(new Intent(this, UpdatePhoneActivity.class));
            break;
        case R.id.change_password_layout:
            startActivity(new Intent(this, UpdatePasswordActivity.class));
            break;
        default:
            break;
        }
    }

    private void showAvatarDialog() {
        final LoadingDialog dialog = new LoadingDialog(this, R.style.dialog, R.layout.setheadportrait);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setViewsOnClickListener(new int[] { R.id.cancel, R.id.takepic, R.id.picpic, R.id.clear }, new AccountPhotoClickListener(
                this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    processCameraPhoto();
                    break;
                case REQUEST_GALLERY:
                    cropAvatar(data.getData());
                    break;
                case REQUEST_CROP:
                    // The bitmap comes back inline because cropAvatar asked for return-data.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    try {
                        // The current time in milliseconds gives each saved crop its own file name
                        // in the external cache directory.
                        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                        FileOutputStream fOut = new FileOutputStream(file);
                        try {
                            // JPEG at quality 80; the finally block closes the stream even if
                            // compress throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                        } finally {
                            fOut.close();
                        }
                        // Uploading starts only after the file is written and closed; an
                        // IOException prints and skips the upload.
                        new UserPicUploadTask(this).execute(new String[]{file.getAbsolutePath()});
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void processCameraPhoto() {
        // A non-cancelable progress dialog that is passed to the scan thread with the photo URI.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍候...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        Uri contentUri = Uri.fromFile(photoFile);
        new MediaScanThread(this, contentUri, dialog).start();
    }

    void cropAvatar(Uri uri) {
        try {
            // If no activity handles this crop action, the exception is caught and printed, and no
            // crop result arrives.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setData(uri);
            intent.putExtra("crop", "true");
            // Asks for a square 1:1 crop scaled to 80 by 80 pixels.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 80);
            intent.putExtra("outputY", 80);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
