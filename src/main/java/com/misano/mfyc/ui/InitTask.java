/*
 * Starts the splash sequence by scheduling the fade-out. If the installed version code is newer
 * than the saved one, it saves the new code and shows the intro pages; otherwise it schedules the
 * zoom at 2 s and the menu at 4 s. In both cases it fetches the start images.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.AppInfo;

/**
 * 启动页初始化
 */
class InitTask extends ActionCallback {

    final InitActivity activity;

    InitTask(InitActivity initActivity) {
        this.activity = initActivity;
    }

    @Override
    public void onAction() {
        activity.handler.sendEmptyMessageDelayed(1, 1000);

        int localVersion = AppInfo.getVersionCode(activity);

        // 本地版本高于已保存的版本时显示引导页
        if (localVersion > activity.prefs.getVersionCode()) {
            activity.prefs.saveVersionCode(localVersion);
            activity.initPages();
        } else {
            activity.handler.sendEmptyMessageDelayed(4, 2000);
            activity.handler.sendEmptyMessageDelayed(5, 4000);
        }
        // 获取起始图片
        new StartImageTask(activity).execute();
    }
}
