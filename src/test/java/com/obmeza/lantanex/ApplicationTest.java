/*
 * Checks that the manifest's application class started the image loader. It also checks that the
 * crash handler installed by SdkInitializer still hands exceptions to whichever default handler
 * was set before it.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.SdkInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	@Test
	public void manifestApplicationStartsWithImageLoader() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof LantaNexApplication);
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void crashHandlerLeftOffPassesCrashesToTheHandlerBefore() {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] seen = new Throwable[1];
		// A recording lambda is set as the earlier handler. After init, the new default handler
		// must pass the very same exception object on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> seen[0] = ex);
		try {
			SdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
			RuntimeException crash = new RuntimeException("crash");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, seen[0]);
		} finally {
			// Restoring the original handler keeps the replaced one from leaking into other tests
			// in the same JVM.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
