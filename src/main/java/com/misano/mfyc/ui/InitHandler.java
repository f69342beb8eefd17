/*
 * Runs the splash screen's timed steps on the UI thread, chosen by msg.what. 1 fades out the
 * default image, 4 loads the saved start image into the welcome view and zooms it slightly, and 5
 * moves on to the menu. InitTask posts these with delays, and other values are ignored.
 */
package com.misano.mfyc.ui;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.util.DisplayOptions;

/**
 * 启动页动画处理
 */
class InitHandler extends Handler {

    final InitActivity activity;

    InitHandler(InitActivity initActivity) {
        this.activity = initActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // 让欢迎界面以渐变透明的方式消失
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                // fillAfter keeps the image invisible after the two-second fade instead of letting
                // it snap back.
                fadeOut.setDuration(2000);
                fadeOut.setFillAfter(true);
                ImageView welcome = (ImageView) activity.findViewById(R.id.default_image);
                welcome.startAnimation(fadeOut);
                break;
            }
            case 4:
                // Scales from 100% to 105% around the view's center over three seconds and holds
                // the end state.
                ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                zoomIn.setDuration(3000);
                zoomIn.setFillAfter(true);
                ImageView zoom = (ImageView) activity.findViewById(R.id.welcome);

                // The URL is read from prefs, where StartImageTask copies the server's entries.
                // When nothing is saved, the view keeps its current image and still zooms.
                String startImage = activity.prefs.getString("开机图片");
                if (startImage != null) {
                    ImageLoader.getInstance().displayImage(startImage, zoom, DisplayOptions.createSquareOptions(R.drawable.img_init_first));
                }

                zoom.startAnimation(zoomIn);
                break;
            case 5:
                activity.goToMenu();
                break;
        }
    }
}
