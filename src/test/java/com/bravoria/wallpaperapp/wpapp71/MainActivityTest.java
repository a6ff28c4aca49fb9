/*
 * Tests what MainActivity builds and handles: the ad banner and three tab specs, the reset and
 * quit menu items, and the built-in tab setting the chosen drawable. Wallpaper state is read from
 * WallpaperShadow's static fields.
 */
package com.bravoria.wallpaperapp.wpapp71;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTheAdAndThreeTabs() {
		LinearLayout ad = (LinearLayout) main.findViewById(R.id.LayoutAd);
		assertTrue(ad.getChildAt(0) instanceof AdView);
		TabHost tabs = main.getTabHost();
		// Each row is tab tag, indicator label, and the simple name of the activity its intent
		// starts, which the loop prefixes with this package.
		String expected[][] = {{"Buildin", "Wallpaper", "BuildinWallpaperActivity"},
				{"More", "More", "OnlineAlbumActivity"}, {"Category", "Category", "CategoryActivity"}};
		for(String tab[] : expected) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tab[0]);
			assertEquals(tab[1], shadowOf(spec).getIndicatorLabel());
			assertEquals(getClass().getPackage().getName() + "." + tab[2],
					shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void resetAsksFirstAndOnlyOkClearsTheWallpaper() throws Exception {
		// Sets a known wallpaper first, so the test can see Cancel keep it and OK clear it.
		WallpaperManager.getInstance(main).setResource(R.drawable.image01);
		shadowOf(main).clickMenuItem(MainActivity.MENU_RESET);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.message_confirmreset), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(R.drawable.image01, WallpaperShadow.resource);

		shadowOf(main).clickMenuItem(MainActivity.MENU_RESET);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// 0 is what WallpaperShadow.clear leaves, so this shows OK cleared the wallpaper.
		assertEquals(0, WallpaperShadow.resource);
		assertEquals(main.getString(R.string.message_wallpaperreset), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitFinishes() {
		shadowOf(main).clickMenuItem(MainActivity.MENU_QUIT);
		// isFinishing is already true once the item handler returns.
		assertTrue(main.isFinishing());
	}

	@Test
	public void builtInTabSetsTheChosenWallpaper() throws Exception {
		BuildinWallpaperActivity tab = startTab("Buildin");
		Gallery gallery = (Gallery) tab.findViewById(R.id.WallpaperGallery);
		assertEquals(30, gallery.getCount());
		// The button must then set the drawable at gallery position 3, which the test expects to
		// be image03.
		gallery.setSelection(3);
		idle();
		tab.findViewById(R.id.WallpaperButton).performClick();
		assertEquals(R.drawable.image03, WallpaperShadow.resource);
		assertEquals(tab.getString(R.string.message_wallpaperchanged), ShadowToast.getTextOfLatestToast());
	}
}
