package com.nordafen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Shared by the job tests: one backend replacement for the whole run, reached through the JVM's proxy settings,
 * and a wait that runs the main looper until the app's background request has answered.
 */
public final class TestSupport {

	private static BackendServer server;

	private TestSupport() {
	}

	public static synchronized BackendServer backend() {
		if (server == null) {
			server = BackendServer.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "");
		return server;
	}

	/** Creates, starts and resumes a screen as the app would open it with this intent. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent of the screen that the given one opened last. */
	public static Intent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		return intent;
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 5000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not met in time");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Lets the requests that a test left running answer within that test: an answer posted after the test ended
	 * would run in the next test's set-up, against a screen of an application that is gone.
	 */
	public static void settle() {
		for (int round = 0; round < 5; round++) {
			boolean waited = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if ("HttpUtils".equals(t.getName())) {
					waited = true;
					try {
						t.join(5000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (!waited) {
				return;
			}
		}
	}
}
