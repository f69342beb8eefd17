/*
 * Keeps the intro pager's dot indicators in step with the selected page by highlighting one dot
 * and resetting all the others.
 */
package com.misano.mfyc.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.misano.mfyc.R;

/**
 * ViewPager 滑动监听器
 */
class InitPageChangeListener implements ViewPager.OnPageChangeListener {

    final InitActivity activity;

    private final ImageView[] imageViews;

    InitPageChangeListener(InitActivity initActivity, ImageView[] imageViews) {
        this.activity = initActivity;
        this.imageViews = imageViews;
    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点的图片
        for (int i = 0; i < imageViews.length; i++) {
            // The modulo maps any position onto a dot, so more pages than dots wrap around. With 3
            // dots, position 4 highlights index 1.
            if (i == position % imageViews.length) {
                imageViews[i].setBackgroundResource(R.drawable.ic_current_hot);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.ic_current);
            }
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
