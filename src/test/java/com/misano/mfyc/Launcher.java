package com.misano.mfyc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The start: runs the app from the manifest's launcher activity, under the manifest's application,
 * against the stand-in server, and prints each screen that opens with the texts it shows, following
 * the screens the app starts by itself. On a first run it swipes the intro to its end and taps 跳过,
 * as a user would. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// AppPreferences keeps an earlier test's SharedPreferences in a static field.
		ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
		StandInServer server = StandInServer.start();
		System.setProperty("mfyc.server", server.url());
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("server " + server.url() + ", application " + app.getClass().getName());
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		StringBuilder seen = new StringBuilder();
		ActivityController<?> shown = null;
		for (int step = 0; step < 6 && next != null; step++) {
			if (shown != null) {
				shown.pause().stop();
			}
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			shown = Robolectric.buildActivity(screen, next).setup();
			settle(5000);
			Activity activity = (Activity) shown.get();
			System.out.println("== " + screen.getName() + (activity.isFinishing() ? " (finished itself)" : ""));
			seen.append(screen.getSimpleName()).append(' ');
			PopupWindow popup = shadowOf(app).getLatestPopupWindow();
			if (popup != null && popup.isShowing() && popup.getContentView().getContext() == activity) {
				System.out.println("   popup: " + texts(popup.getContentView(), new StringBuilder()));
			}
			String shownTexts = texts(activity.getWindow().getDecorView(), new StringBuilder());
			System.out.println("   " + (shownTexts.length() > 0 ? shownTexts : "(no text, images only)"));
			next = shadowOf(app).getNextStartedActivity();
			ViewPager intro = (ViewPager) activity.findViewById(com.misano.mfyc.R.id.viewpager);
			if (next == null && intro != null && intro.isShown()) {
				intro.setCurrentItem(intro.getAdapter().getCount() - 1);
				settle(500);
				System.out.println("-> swipes the intro to its last page: " + texts(intro, new StringBuilder()) + "; taps 跳过");
				activity.findViewById(com.misano.mfyc.R.id.close).performClick();
				next = shadowOf(app).getNextStartedActivity();
			}
		}
		server.stop();
		System.clearProperty("mfyc.server");
		assertTrue(seen.toString(), seen.toString().startsWith("InitActivity MENUActivity"));
	}

	/** Lets the main looper run for the given time, while background tasks reach the server. */
	public static void settle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** The texts of the shown views under v, in tree order, separated by " | ". */
	public static String texts(View v, StringBuilder out) {
		if (!v.isShown()) {
			return out.toString();
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getHeight() > 0) {
			out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText().toString().trim().replace('\n', ' '));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out.toString();
	}
}
