/*
 * Walks the Category tab down its four flipper levels (categories, a category's albums, an album's
 * images, one image) and checks each against the test server's data. It then climbs back with the
 * three back buttons, one level each.
 */
package com.bravoria.wallpaperapp.wpapp71;

import static org.junit.Assert.*;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bravoria.wallpaperapp.util.WallpaperApp;
import com.bravoria.wallpaperapp.util.WallpaperCategory;

import org.junit.Test;

public class CategoryActivityTest extends AppTestBase {

	@Test
	public void aCategoryShowsItsNameAndOnlyItsAlbumsAndBackButtonsStepUp() throws Exception {
		CategoryActivity category = startTab("Category");
		ViewFlipper flipper = (ViewFlipper) category.findViewById(R.id.viewFlipper);
		GridView categories = (GridView) category.findViewById(R.id.CategoryGrid);
		assertEquals(3, categories.getAdapter().getCount());
		assertEquals("nature", ((WallpaperCategory) categories.getAdapter().getItem(0)).name);

		// A null view with a position reaches the grid's item listener like a tap on that item.
		categories.performItemClick(null, 0, 0);
		idle();
		// idle lets any reply the click requested reach the screen before it is checked.
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("nature", ((TextView) category.findViewById(R.id.CategoryName)).getText().toString());
		GridView albumList = (GridView) category.findViewById(R.id.AlbumListGrid);
		ListAdapter albums = albumList.getAdapter();
		assertEquals(2, albums.getCount());
		assertEquals("Forests", ((WallpaperApp) albums.getItem(1)).name);

		albumList.performItemClick(null, 1, 0);
		idle();
		assertEquals(2, flipper.getDisplayedChild());
		assertEquals("Forests", ((TextView) category.findViewById(R.id.AlbumName)).getText().toString());
		((GridView) category.findViewById(R.id.AlbumGrid)).performItemClick(null, 0, 0);
		idle();
		assertEquals(3, flipper.getDisplayedChild());

		// Order matters: each button belongs to the level shown, so the loop steps 3 to 2 to 1 to
		// 0.
		for(int back : new int[] {R.id.BackButton3, R.id.BackButton2, R.id.BackButton1}) {
			int level = flipper.getDisplayedChild();
			category.findViewById(back).performClick();
			assertEquals(level - 1, flipper.getDisplayedChild());
		}
	}
}
