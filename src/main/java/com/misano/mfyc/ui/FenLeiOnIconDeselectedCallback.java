package com.misano.mfyc.ui;

import com.misano.mfyc.widget.OnIconDeselectedListener;

/**
 * 分类页面图标回调
 */
class FenLeiOnIconDeselectedCallback implements OnIconDeselectedListener {

    final FenLeiActivity activity;

    FenLeiOnIconDeselectedCallback(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    @Override
    public void onIconDeselected() {
        activity.filterImage.setImageResource(2130837629);
    }
}
