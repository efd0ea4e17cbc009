package com.obmeza.lantanex;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obmeza.lantanex.application.LantaNexApplication;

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
}
