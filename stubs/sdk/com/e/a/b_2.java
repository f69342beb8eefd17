// Stand-in for an analytics agent, under the short name the code uses. No analytics service is
// here: the calls do nothing but keep what they are given.
package com.e.a;

import android.content.Context;

public class b_2 {

	/** The last screens reported, for tests to read. */
	public static Context resumed;
	public static Context paused;

	/** A screen resumed. */
	public static void b(Context context) {
		resumed = context;
	}

	/** A screen paused. */
	public static void a(Context context) {
		paused = context;
	}
}
