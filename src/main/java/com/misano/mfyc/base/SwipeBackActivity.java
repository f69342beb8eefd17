/*
 * Activity base that gives each subclass a swipe-back wrapper, kept in a protected field, and
 * closes the screen with no visible exit transition.
 */
package com.misano.mfyc.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.SwipeBackLayout;

public class SwipeBackActivity extends BaseActivity {

    protected SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of the base layout must be a SwipeBackLayout, or this cast throws when the
        // activity is created.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base,null);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 and the no_anim exit replace the default close transition, both
        // here and on back presses below.
        overridePendingTransition(0,R.anim.no_anim);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,R.anim.no_anim);
    }
}
