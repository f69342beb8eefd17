/*
 * Runs off the main thread, waiting for a freshly taken photo to appear in the media store, then
 * passes its content URI to MyAccountActivity.cropAvatar. It makes up to 15 passes. Each pass asks
 * the scanner to scan the file, sleeps one second, then queries by the file's absolute path. The
 * progress dialog is closed whether or not the photo was found.
 */
package com.misano.mfyc.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

class MediaScanThread extends Thread {

    final MyAccountActivity activity;
    private final Uri uri;
    private final ProgressDialog progressDialog;

    MediaScanThread(MyAccountActivity activity, Uri uri, ProgressDialog progressDialog) {
        this.activity = activity;
        this.uri = uri;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = activity.getContentResolver();

        Uri contentUri = null;

        // 每秒触发一次媒体扫描，最多15次，直到照片出现在媒体库中
        for (int i = 0; i < 15; i++) {
            try {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Cursor c = cr.query(base, null, "_data=?", new String[]{activity.photoFile.getAbsolutePath()}, null);
            if (c != null && c.moveToFirst()) {
                // The value in the first column of the matching row is appended to the images base
                // URI to form the content URI.
                contentUri = ContentUris.withAppendedId(base, c.getLong(0));
            }
            // The cursor is closed on every pass, whether or not a row matched.
            if (c != null) {
                c.close();
            }

            if (contentUri != null) {
                activity.cropAvatar(contentUri);
                break;
            }
        }

        // After all 15 passes, roughly 15 seconds, with no match, only a console message is
        // written and no crop starts.
        if (contentUri == null) {
            System.out.println("------------什么？15秒都找不到？");
        }
        progressDialog.cancel();
    }
}
