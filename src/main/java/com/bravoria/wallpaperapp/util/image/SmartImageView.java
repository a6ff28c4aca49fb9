/*
 * Shows a picture from a URL. setImageUrl puts up the loading resource, runs fetch on a background
 * AsyncTask, then on the main thread either decodes the bytes into the view or shows the fallback.
 * fetch is a blocking GET that BaseActivity also uses for JSON replies and wallpapers.
 */
package com.bravoria.wallpaperapp.util.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView that shows a picture fetched from a URL in the background.
 */
public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows loadingResource at once, then the fetched picture, or fallbackResource (when given)
	 * if the fetch fails.
	 */
	public void setImageUrl(final String url, final Integer fallbackResource, Integer loadingResource) {
		if(loadingResource != null)
			setImageResource(loadingResource);
		new AsyncTask<Void, Void, byte[]>() {
			@Override
			protected byte[] doInBackground(Void... params) {
				try {
					// Runs off the main thread and sets no custom User-Agent for pictures; any
					// IOException becomes null.
					return fetch(url, null);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(byte[] data) {
				// Runs on the main thread, so the view may be changed here; a failed fetch with no
				// fallback leaves the loading picture showing.
				if(data != null)
					setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
				else if(fallbackResource != null)
					setImageResource(fallbackResource);
			}
		}.execute();
	}

	/**
	 * The whole body of a GET request; userAgent, when given, is sent as User-Agent.
	 */
	public static byte[] fetch(String url, String userAgent) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if(userAgent != null)
			conn.setRequestProperty("User-Agent", userAgent);
		// A 4xx or 5xx status makes getInputStream throw, so fetch returns only bodies of
		// successful replies.
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buffer[] = new byte[8192];
			// read returns -1 at end of stream, which ends the loop; each chunk of up to 8192
			// bytes is appended to out.
			for(int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
