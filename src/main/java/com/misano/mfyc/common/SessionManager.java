/*
 * Lazily created singleton that holds the live screens in registration order, so index 0 is the
 * oldest one still open. It also keeps the application context from the latest register. The
 * static login queries need that context, so they work only after some screen has registered.
 */
package com.misano.mfyc.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Keeps the open screens (BaseActivity and BaseFragmentActivity register each one) and answers who
 * is logged in from AppPreferences, where the user id (tempNo) is kept.
 */
public class SessionManager {

	private static SessionManager instance;

	private static Context appContext;

	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	private SessionManager() {
	}

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void register(Activity activity) {
		appContext = activity.getApplicationContext();
		activities.add(activity);
	}

	public void unregister(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every open screen above the first one (the main screen).
	 */
	public void reset() {
		// The loop stops at index 1: with [main, detail, cart], cart and detail are finished and
		// main stays. The list itself shrinks later, as each screen's onDestroy unregisters it.
		for (int i = activities.size() - 1; i > 0; i--) {
			activities.get(i).finish();
		}
	}

	/**
	 * Forgets the user and finishes every open screen.
	 */
	public void logout(Context context) {
		AppPreferences.getInstance(context).setTempNo(null);
		for (int i = activities.size() - 1; i >= 0; i--) {
			activities.get(i).finish();
		}
	}

	public static boolean isLoggedIn() {
		return AppPreferences.getInstance(appContext).hasTempNo();
	}

	public static String getUserId() {
		return AppPreferences.getInstance(appContext).getTempNo();
	}

}
