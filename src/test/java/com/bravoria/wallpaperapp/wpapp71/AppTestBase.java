/*
 * Gives each UI test the same start: the HTTP test server running, an empty request log,
 * AsyncTasks executed inline, the static adapter caches cleared by reflection, and a fully set up
 * MainActivity. Tests call idle after any action that starts a task, or its result never reaches
 * the screen.
 */
package com.bravoria.wallpaperapp.wpapp71;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import wpserver.WallpaperServer;

/**
 * Starts the app as Android would, against the wallpaper server stand-in, with each background
 * task run at once and its result handed on when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected MainActivity main;

	@Before
	public void startApp() throws Exception {
		WallpaperServer.start();
		// start only creates the server once per process, so the log is cleared here to hold just
		// this test's requests.
		WallpaperServer.requests.clear();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The album and category lists are kept for the process; each test starts without them.
		forget(OnlineAlbumActivity.class, "albumAdapter");
		forget(CategoryActivity.class, "categoryAdapter");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void forget(Class<?> cls, String field) throws Exception {
		Field cache = cls.getDeclaredField(field);
		cache.setAccessible(true);
		// The target is null because the fields are static; a wrong field name throws
		// NoSuchFieldException and fails setup.
		cache.set(null, null);
	}

	/**
	 * Starts the activity that MainActivity gave the tab, as the tab would.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T startTab(String tag) throws Exception {
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup runs the lifecycle through resume, and idle then delivers any reply that onCreate
		// requested.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The colour of the picture that the stand-in serves for an image id.
	 */
	protected static int colour(int imageId) throws Exception {
		byte png[] = WallpaperServer.image(imageId, "normal");
		// Every pixel has the same colour, so pixel (0, 0) identifies the image.
		return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
	}
}
