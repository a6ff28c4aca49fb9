/*
 * Prints, rather than checks, what each tab shows after start: the ad view's class, and for each
 * tab its label, activity, item count, item texts and any toast. Every tab starts from the same
 * MainActivity, with the toast log cleared so that a toast is credited to its own tab.
 */
package com.bravoria.wallpaperapp.wpapp71;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, against the wallpaper server stand-in, and prints what each tab
 * shows. Not one of the tests: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		LinearLayout ad = (LinearLayout) main.findViewById(R.id.LayoutAd);
		System.out.println("MainActivity: " + ad.getChildAt(0).getClass().getName() + " in LayoutAd, three tabs:");
		TabHost tabs = main.getTabHost();
		String views[][] = {{"Buildin", "built-in wallpapers"}, {"More", "albums"}, {"Category", "categories"}};
		// Ordered as views, so grids[t] is the list view of tab views[t][0].
		int grids[] = {R.id.WallpaperGallery, R.id.AlbumListGrid, R.id.CategoryGrid};
		for(int t = 0; t < views.length; t++) {
			ShadowToast.reset();
			Activity tab = startTab(views[t][0]);
			AdapterView<?> grid = (AdapterView<?>) tab.findViewById(grids[t]);
			StringBuilder shown = new StringBuilder();
			// t > 0 skips item texts for the built-in gallery, whose items are plain ImageViews
			// with no ItemText.
			for(int i = 0; t > 0 && i < grid.getCount(); i++)
				shown.append(i == 0 ? ": " : ", ").append(((TextView) grid.getAdapter().getView(i, null, grid)
						.findViewById(R.id.ItemText)).getText());
			System.out.println("  " + shadowOf(shadowOf(tabs).getSpecByTag(views[t][0])).getIndicatorLabel()
					+ " (" + tab.getClass().getSimpleName() + "): " + grid.getCount() + " " + views[t][1] + shown
					+ (ShadowToast.shownToastCount() > 0 ? " [toast: " + ShadowToast.getTextOfLatestToast() + "]" : ""));
		}
	}
}
