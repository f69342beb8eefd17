// Stand-in for the JPush SDK (cn.jpush.android.api): its push interface. No push service is
// here: the calls do nothing but keep what they are given. The constants are the push intents'
// actions and extras that the receiver reads.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {

	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	/** What the app handed over, for tests to read. */
	public static boolean debugMode;
	public static Context initContext;
	public static String alias;
	public static Activity resumed;
	public static Activity paused;

	/** Sets debug mode. */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Starts push. */
	public static void init(Context context) {
		initContext = context;
	}

	/** Sets the alias pushes are addressed to; callback may be null. */
	public static void setAlias(Context context, String newAlias, Object callback) {
		// The callback is ignored and never called here; the JPush SDK reports the outcome of
		// setting the alias to its callback.
		alias = newAlias;
	}

	/** An activity resumed. */
	public static void onResume(Activity activity) {
		resumed = activity;
	}

	/** An activity paused. */
	public static void onPause(Activity activity) {
		paused = activity;
	}
}
