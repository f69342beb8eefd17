/*
 * Fragment-hosting base screen with the same bookkeeping as BaseActivity: it stays registered with
 * SessionManager from onCreate to onDestroy, and it reads prefs from AppPreferences on create.
 */
package com.misano.mfyc.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.SessionManager;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Set in onCreate and null before then.
     */
    public AppPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance registers on create; onDestroy unregisters it before the parent teardown,
        // so keep the two calls paired.
        SessionManager.getInstance().register(this);
        // Only the first onCreate fills prefs; later calls keep the same singleton.
        if (prefs == null) {
            prefs = AppPreferences.getInstance(this);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the list that SessionManager.reset and logout walk.
        SessionManager.getInstance().unregister(this);
        super.onDestroy();
    }

}
