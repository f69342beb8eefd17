/*
 * Sets the filter arrow to its closed icon when the drawer closes; FenLeiDrawerOpenedCallback sets
 * the open one.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.OnDrawerCloseListener;

/**
 * 分类页面图标回调
 */
class FenLeiDrawerClosedCallback implements OnDrawerCloseListener {

    final FenLeiActivity activity;

    FenLeiDrawerClosedCallback(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    @Override
    public void onDrawerClosed() {
        activity.filterImage.setImageResource(R.drawable.icon_arraw2);
    }
}
