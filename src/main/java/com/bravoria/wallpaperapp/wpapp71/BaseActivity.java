/*
 * Gives the online screens shared behaviour. JSONDownloaderTask fetches and parses a reply off the
 * main thread and hands it to the subclass's processResponse. WallpaperTask fetches a picture of
 * the selected album and either sets it or saves it. Subclasses must set app before calling
 * setWallpaper or saveWallpaper, and saving only succeeds once the wallpapers folder exists, which
 * createDirIfNotExists can make.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.bravoria.wallpaperapp.util.WallpaperApp;
import com.bravoria.wallpaperapp.util.image.SmartImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the online screens share: the server requests, the selected album, and setting or saving
 * one of its pictures.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Sent as User-Agent with the server requests; MainActivity fills it.
	 */
	public static String USERAGENT = null;

	/**
	 * The album selected last.
	 */
	protected WallpaperApp app;

	/**
	 * Takes a server reply on the main thread; a JSONException rejects the reply.
	 */
	public abstract void processResponse(JSONObject jo) throws JSONException;

	protected boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so the null check is what
		// reports false with no connection.
		return info != null && info.isConnected();
	}

	/**
	 * Creates dir under the external storage directory when it is missing; true when it exists.
	 */
	protected boolean createDirIfNotExists(String dir) {
		File file = new File(Environment.getExternalStorageDirectory(), dir);
		// mkdirs runs only when the directory is missing; a plain file of that name makes both
		// calls false.
		return file.isDirectory() || file.mkdirs();
	}

	protected void setWallpaper(int position) {
		// A single URL argument makes WallpaperTask set the wallpaper instead of saving it.
		new WallpaperTask().execute(app.getImageUrl(position, "normal"));
	}

	protected void saveWallpaper(int position) {
		// The second argument switches WallpaperTask to saving: position 1 of image_ids {101, 102}
		// writes wallpaper102.png.
		new WallpaperTask().execute(app.getImageUrl(position, "normal"),
				"wallpaper" + app.image_ids[position] + ".png");
	}

	protected void gotoApp(WallpaperApp app) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.package_name)));
	}

	private void toast(int message) {
		Toast.makeText(getApplicationContext(), getString(message), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fetches a URL's JSON object in the background and hands it to processResponse.
	 */
	public class JSONDownloaderTask extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(String... urls) {
			try {
				// The body is decoded as UTF-8; an unreachable server, an error status or a body
				// that is not a JSON object all become null here instead of an exception.
				return new JSONObject(new String(SmartImageView.fetch(urls[0], USERAGENT), "UTF-8"));
			} catch (IOException | JSONException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject jo) {
			try {
				// A null reply goes through the same catch as a reply that processResponse
				// rejects, so every failure shows the one network-error toast.
				if(jo == null)
					throw new JSONException("no reply");
				processResponse(jo);
			} catch (JSONException e) {
				toast(R.string.message_networkerror);
			}
		}
	}

	/**
	 * Fetches a picture and makes it the wallpaper, or, given a file name as well, writes it into
	 * the wallpapers folder under that name.
	 */
	private class WallpaperTask extends AsyncTask<String, Void, Boolean> {
		private boolean save;

		@Override
		protected Boolean doInBackground(String... args) {
			// save is written in doInBackground and read in onPostExecute on the main thread,
			// which AsyncTask runs only after doInBackground returns.
			save = args.length > 1;
			try {
				byte data[] = SmartImageView.fetch(args[0], USERAGENT);
				if(save) {
					File dir = new File(Environment.getExternalStorageDirectory(), "wallpapers");
					// Throws FileNotFoundException, an IOException, when the wallpapers folder is
					// missing, so the save then reports a network error.
					FileOutputStream out = new FileOutputStream(new File(dir, args[1]));
					try {
						out.write(data);
					} finally {
						out.close();
					}
				} else {
					WallpaperManager.getInstance(getApplicationContext()).setStream(new ByteArrayInputStream(data));
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean done) {
			// A successful save shows no toast; only setting the wallpaper confirms itself.
			if(!done)
				toast(R.string.message_networkerror);
			else if(!save)
				toast(R.string.message_wallpaperchanged);
		}
	}
}
