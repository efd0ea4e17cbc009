package com.obmeza.lantanex;

import static org.junit.Assert.assertTrue;

import com.lantanex.stub.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Shared steps of the job tests: the stand-in server, and waiting for replies on the main looper. */
public class TestSupport {
	public static StubServer server() {
		try {
			return StubServer.startForApp();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds; replies arrive on OkHttp's threads. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		ShadowLooper.idleMainLooper();
	}
}
