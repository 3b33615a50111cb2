/*
 * Subclasses inherit per-test setup and teardown. startHost runs before each test and stopHost
 * after it, so every test begins with a running server and the same static values.
 */
package com.syvodor.goodmorninggreetings;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Serves the image-host stand-in for each test and runs the app's AsyncTasks in place, so a
 * screen's refresh has finished once its activity is set up. Clears what the app's libraries keep
 * in statics, which outlive a test in the host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	ImageHostStandIn host;

	@Before
	public void startHost() throws Exception {
		// Runs each AsyncTask's background work on the calling thread at once; this must come
		// before building any activity that starts a task.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Static state outlives a test, so the image count is reset here; the unreachable-host
		// test expects this 100 to remain.
		AppConstants.totalImageCount = 100;
		host = new ImageHostStandIn();
	}

	@After
	public void stopHost() throws Exception {
		host.close();
		// Destroys the loader singleton, so the next test configures it again instead of reusing
		// this test's one.
		ImageLoader.getInstance().destroy();
		// FileProvider keeps its roots in a static cache, while the host gives every test its own
		// external storage folder.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	static HomeActivity startHome() {
		// setup() takes the activity through create, start and resume, so with tasks run in place
		// its refresh has finished on return.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}
}
