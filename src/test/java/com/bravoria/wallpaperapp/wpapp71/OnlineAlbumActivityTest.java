/*
 * Tests the More tab against the test server: loading the album list, reusing it when the screen
 * is made again, making no request without a network, and moving between the album list, an
 * album's images and one image. It also checks the set, save and download buttons on the shown
 * image, and that a bad reply leaves the current list in place. The helpers act and then idle, so
 * any reply the action requested is shown before the next check.
 */
package com.bravoria.wallpaperapp.wpapp71;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bravoria.wallpaperapp.util.WallpaperApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import wpserver.WallpaperServer;

public class OnlineAlbumActivityTest extends AppTestBase {

	private OnlineAlbumActivity more;

	private GridView grid(int id) {
		return (GridView) more.findViewById(id);
	}

	private int shown() {
		return ((ViewFlipper) more.findViewById(R.id.viewFlipper)).getDisplayedChild();
	}

	private void click(int id) {
		more.findViewById(id).performClick();
		idle();
	}

	private void openAlbum(int position) {
		// id 0 and a null view are enough for the grid's item listener to get the position.
		grid(R.id.AlbumListGrid).performItemClick(null, position, 0);
		idle();
	}

	private void openImage(int position) {
		grid(R.id.AlbumGrid).performItemClick(null, position, 0);
		idle();
	}

	@Test
	public void albumListLoadsFromTheServer() throws Exception {
		more = startTab("More");
		// The updating toast is still the latest, so no error toast followed the reply.
		assertEquals(more.getString(R.string.message_updateing), ShadowToast.getTextOfLatestToast());
		ListAdapter albums = grid(R.id.AlbumListGrid).getAdapter();
		assertEquals(4, albums.getCount());
		assertEquals("Beaches", ((WallpaperApp) albums.getItem(0)).name);
		// Each log entry is the URL, a space and the User-Agent, so this also checks that
		// BaseActivity.USERAGENT was sent.
		assertEquals("http://wpapp.example/albumlist.php?id=71 " + BaseActivity.USERAGENT, WallpaperServer.requests.get(0));
	}

	@Test
	public void aRecreatedScreenReusesTheAlbumsButNotTheOldScreen() throws Exception {
		OnlineAlbumActivity first = startTab("More");
		more = startTab("More");
		GridView albums = grid(R.id.AlbumListGrid);
		// The same adapter object: the list is kept in the static albumAdapter, which AppTestBase
		// clears only before each test.
		assertSame(((GridView) first.findViewById(R.id.AlbumListGrid)).getAdapter(), albums.getAdapter());
		// Views made now must belong to the new screen, so the kept adapter is not tied to the
		// first activity.
		assertNotSame(first, albums.getAdapter().getView(0, null, albums).getContext());
	}

	@Test
	public void withoutNetworkNothingIsRequested() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isNetworkAvailable is false before the tab starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		more = startTab("More");
		assertEquals(more.getString(R.string.message_connectnetwork), ShadowToast.getTextOfLatestToast());
		assertTrue(WallpaperServer.requests.isEmpty());
		assertNull(grid(R.id.AlbumListGrid).getAdapter());
	}

	@Test
	public void albumsOpenWithDownloadButtonsByMarketAndBackButtonsStepUp() throws Exception {
		more = startTab("More");
		openAlbum(1);
		assertEquals(1, shown());
		assertEquals("Forests", ((TextView) more.findViewById(R.id.AlbumName)).getText().toString());
		assertEquals(3, grid(R.id.AlbumGrid).getAdapter().getCount());
		// Album 1 hides both download buttons while album 0 below shows them, so their visibility
		// follows the opened album.
		assertEquals(View.INVISIBLE, more.findViewById(R.id.DownloadButton).getVisibility());
		assertEquals(View.INVISIBLE, more.findViewById(R.id.DownloadButton2).getVisibility());
		click(R.id.BackButton1);
		assertEquals(0, shown());

		openAlbum(0);
		assertEquals(4, grid(R.id.AlbumGrid).getAdapter().getCount());
		assertEquals(View.VISIBLE, more.findViewById(R.id.DownloadButton).getVisibility());
		openImage(2);
		assertEquals(2, shown());
		assertEquals(View.VISIBLE, more.findViewById(R.id.DownloadButton2).getVisibility());
		click(R.id.BackButton2);
		assertEquals(1, shown());
	}

	@Test
	public void thumbnailOpensTheLargeImageAndTheStripChangesIt() throws Exception {
		more = startTab("More");
		openAlbum(0);
		openImage(2);
		ImageView large = (ImageView) more.findViewById(R.id.SmartImage);
		Gallery strip = (Gallery) more.findViewById(R.id.WallpaperGallery);
		assertEquals(2, strip.getSelectedItemPosition());
		// Position 2 of album 0 is id 103, so the large view holds the fetched picture of 103.
		assertEquals(colour(103), ((BitmapDrawable) large.getDrawable()).getBitmap().getPixel(0, 0));
		strip.setSelection(3);
		idle();
		// Selecting strip position 3 fetches and shows id 104 without another thumbnail tap.
		assertEquals(colour(104), ((BitmapDrawable) large.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void setSaveAndDownloadActOnTheShownImage() throws Exception {
		more = startTab("More");
		openAlbum(0);
		openImage(0);
		((Gallery) more.findViewById(R.id.WallpaperGallery)).setSelection(1);
		idle();

		click(R.id.WallpaperButton);
		// Position 1 of album 0 is id 102; the 120 pixel width shows the normal size was fetched,
		// not the 48 pixel thumbnail.
		assertEquals(colour(102), WallpaperShadow.bitmap.getPixel(0, 0));
		assertEquals(120, WallpaperShadow.bitmap.getWidth());
		assertEquals(more.getString(R.string.message_wallpaperchanged), ShadowToast.getTextOfLatestToast());

		assertEquals(View.VISIBLE, more.findViewById(R.id.SaveButton).getVisibility());
		click(R.id.SaveButton);
		File saved = new File(Environment.getExternalStorageDirectory(), "wallpapers/wallpaper102.png");
		// Saving writes the fetched bytes unchanged, so the file equals the server's PNG byte for
		// byte.
		assertArrayEquals(WallpaperServer.image(102, "normal"), Files.readAllBytes(saved.toPath()));

		click(R.id.DownloadButton2);
		// The download button sends an ACTION_VIEW intent for the store page of the album's
		// package_name.
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.wallpapers.beaches", market.getDataString());
	}

	@Test
	public void aBadReplyIsRejectedWhole() throws Exception {
		more = startTab("More");
		ListAdapter albums = grid(R.id.AlbumListGrid).getAdapter();
		// Album 9 of app 99 counts 5 images and has 2; a category list has no "albums".
		for(String url : new String[] {"http://wpapp.example/albumlist.php?id=99",
				"http://wpapp.example/albumlist.php?id=71&categories=1"}) {
			ShadowToast.reset();
			// Runs a task against this screen directly, so each bad reply reaches its
			// processResponse.
			more.new JSONDownloaderTask().execute(url);
			idle();
			assertEquals(more.getString(R.string.message_networkerror), ShadowToast.getTextOfLatestToast());
			// The same adapter object means the rejected reply changed nothing, not even in part.
			assertSame(albums, grid(R.id.AlbumListGrid).getAdapter());
		}
	}
}
