/*
 * Records the wallpaper the app sets in two static fields that tests read. setStream keeps the
 * decoded picture and setResource keeps the resource id, each clearing the other, while clear and
 * Robolectric's reset empty both.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's wallpaper service, named in robolectric.properties: Robolectric 4.18.1's
 * own WallpaperManager shadow refers to a class of SDK 36 and cannot load at SDK 35. It keeps the
 * wallpaper that the app set: a decoded picture or a resource id.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
	public static Bitmap bitmap;
	public static int resource;

	@Implementation
	protected void setStream(InputStream data) {
		// Reads the whole stream; data that cannot be decoded leaves bitmap null.
		bitmap = BitmapFactory.decodeStream(data);
		resource = 0;
	}

	@Implementation
	protected void setResource(int resid) {
		bitmap = null;
		resource = resid;
	}

	@Implementation
	protected void clear() {
		reset();
	}

	@Resetter
	public static void reset() {
		bitmap = null;
		resource = 0;
	}
}
