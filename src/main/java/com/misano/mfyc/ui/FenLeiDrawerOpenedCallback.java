/*
 * Sets the filter arrow to its open icon when the drawer opens; FenLeiDrawerClosedCallback
 * restores the closed one.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.OnDrawerOpenListener;

/**
 * 分类页面图标回调
 */
class FenLeiDrawerOpenedCallback implements OnDrawerOpenListener {

    final FenLeiActivity activity;

    FenLeiDrawerOpenedCallback(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    @Override
    public void onDrawerOpened() {
        activity.filterImage.setImageResource(R.drawable.icon_arraw_up2);
    }
}
