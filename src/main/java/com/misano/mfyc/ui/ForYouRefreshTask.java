/*
 * Reloads recommendations by starting a new ForYouLoadTask, which fetches whichever page the
 * activity's page field holds at that moment.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

/**
 * 推荐页面 重新加载列表数据
 */
class ForYouRefreshTask extends ActionCallback {

    final ForYouActivity activity;

    ForYouRefreshTask(ForYouActivity forYouActivity) {
        this.activity = forYouActivity;
    }

    @Override
    public void onAction() {
        new ForYouLoadTask(activity).execute();
    }
}
