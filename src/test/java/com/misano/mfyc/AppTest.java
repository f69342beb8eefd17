package com.misano.mfyc;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.server.StandInServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Base of the job tests: a fresh stand-in server per test, with mfyc.server pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The seeded account (stubs/server/.../seed.json). */
	protected static final String USER_ID = "1001", TEL = "13800000000", PASSWORD = "123456";

	protected StandInServer server;

	@Before
	public void startServer() {
		// AppPreferences keeps the last test's SharedPreferences in a static field.
		ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
		server = StandInServer.start();
		System.setProperty("mfyc.server", server.url());
	}

	@After
	public void stopServer() throws Exception {
		// Let the background tasks a test started land before the next test's setup.
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
			}
		});
		// The SMS countdown threads run for a minute and the image loader keeps loading: stop both,
		// or they lay out this test's views during the next test's setup.
		ImageLoader.getInstance().destroy();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith("com.misano.mfyc.")) {
				thread.stop();
			}
		}
		System.clearProperty("mfyc.server");
		server.stop();
	}

	protected void logIn() {
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setTempNo(USER_ID);
	}

	/** A finger held at (x, y) on the view past the long-press time, then lifted. */
	protected static void longPress(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background tasks run on real threads). */
	protected void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}
}
