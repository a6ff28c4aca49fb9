/*
 * Holds one album's server fields and builds its image and icon request URLs from them.
 */
package com.bravoria.wallpaperapp.util;

/**
 * One album of the wallpaper server: its images are image_ids, of which image_count are shown.
 */
public class WallpaperApp {
	public static final String SERVER = "http://wpapp.example/";

	public int id;
	public String name;
	public String markets;
	public int image_count;
	public String package_name;
	public int image_ids[];
	public String image_url = SERVER + "image.php";

	/**
	 * size is "thumbnail" or "normal".
	 */
	public String getImageUrl(int position, String size) {
		// position indexes image_ids: with {101, 102, 103}, position 2 requests id 103, and a
		// position outside the array throws.
		return image_url + "?id=" + image_ids[position] + "&size=" + size;
	}

	public String getIconUrl() {
		return SERVER + "icon.php?id=" + id;
	}
}
