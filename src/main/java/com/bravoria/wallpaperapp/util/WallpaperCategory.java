/*
 * Names a server category and builds its icon URL from that name.
 */
package com.bravoria.wallpaperapp.util;

/**
 * A category of albums on the wallpaper server.
 */
public class WallpaperCategory {
	public String name;

	public String getIconUrl() {
		return WallpaperApp.SERVER + "icon.php?category=" + name;
	}
}
