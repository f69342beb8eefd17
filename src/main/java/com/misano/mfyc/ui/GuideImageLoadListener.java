/*
 * Listens to Universal Image Loader for the guide banner image. Only a completed load changes the
 * screen: it makes the root layout's background transparent and switches the banner to
 * center-crop. The start, failure and cancel callbacks do nothing, so after a failure the layout
 * keeps the background and scale it already had.
 */
package com.misano.mfyc.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GuideImageLoadListener implements ImageLoadingListener {
    final MFB_Guide01Activity activity;

    GuideImageLoadListener(MFB_Guide01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        activity.bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
