package com.misano.mfyc.ui;

import com.misano.mfyc.widget.OnIconSelectedListener;

/**
 * 分类页面图标回调
 */
class FenLeiOnIconSelectedCallback implements OnIconSelectedListener {

    final FenLeiActivity activity;

    FenLeiOnIconSelectedCallback(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    @Override
    public void onIconSelected() {
        activity.filterImage.setImageResource(2130837627);
    }
}
