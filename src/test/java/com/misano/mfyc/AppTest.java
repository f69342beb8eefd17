package com.misano.mfyc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Base of the job tests: a fresh stand-in server per test, with mfyc.server pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The seeded account (stubs/server/.../seed.json). */
	protected static final String USER_ID = "1001", TEL = "13800000000", PASSWORD = "123456";

	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start();
		System.setProperty("mfyc.server", server.url());
	}

	@After
	public void stopServer() {
		System.clearProperty("mfyc.server");
		server.stop();
	}

	protected void logIn() {
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setTempNo(USER_ID);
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
