// Stand-in for the JPush SDK, under the short name the code uses (its push interface). No push
// service is here: the calls do nothing but keep what they are given. The constants are the
// push intents' actions and extras that the receiver reads.
package cn.jpush.android.a;

import android.app.Activity;
import android.content.Context;

public class f {

	public static final String a = "cn.jpush.android.intent.CONNECTION";
	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String k = "cn.jpush.android.CONNECTION_CHANGE";
	public static final String l_2 = "cn.jpush.android.REGISTRATION_ID";
	public static final String t = "cn.jpush.android.MESSAGE";
	public static final String w = "cn.jpush.android.EXTRA";
	public static final String x = "cn.jpush.android.NOTIFICATION_ID";

	/** What the app handed over, for tests to read. */
	public static boolean debugMode;
	public static Context initContext;
	public static String alias;
	public static Activity resumed;
	public static Activity paused;

	/** Sets debug mode. */
	public static void a(boolean debug) {
		debugMode = debug;
	}

	/** Starts push. */
	public static void a(Context context) {
		initContext = context;
	}

	/** Sets the alias pushes are addressed to; callback may be null. */
	public static void a(Context context, String newAlias, Object callback) {
		alias = newAlias;
	}

	/** An activity resumed. */
	public static void b(Activity activity) {
		resumed = activity;
	}

	/** An activity paused. */
	public static void c(Activity activity) {
		paused = activity;
	}
}
