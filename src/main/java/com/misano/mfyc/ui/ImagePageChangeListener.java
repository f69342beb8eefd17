/*
 * Keeps the image viewer's page label in step with the ViewPager. Only page selection matters
 * here, and the scroll callbacks are left empty.
 */
package com.misano.mfyc.ui;

import android.support.v4.view.ViewPager;

import com.misano.mfyc.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MagicMirrorShowImageActivity activity;

    ImagePageChangeListener(MagicMirrorShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so position 2 in an adapter of 5 pages passes 3 and 5 to the
        // pattern string.
        activity.pageIndicator.setText(activity.getString(R.string.image_page_indicator_pattern,
                position + 1, activity.viewPager.getAdapter().getCount()));
    }
}
