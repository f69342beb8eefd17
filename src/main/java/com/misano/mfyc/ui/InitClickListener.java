/*
 * Handles the intro screen's two buttons. close goes straight to the menu through the activity,
 * and dress_now opens the login screen for a result with request code 0.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;

import com.misano.mfyc.R;

/**
 * 引导页 点击跳转事件
 */
class InitClickListener implements View.OnClickListener {

    final InitActivity activity;

    InitClickListener(InitActivity initActivity) {
        this.activity = initActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                activity.goToMenu();
                break;
            case R.id.dress_now:
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, 0);
                break;
        }
    }
}
