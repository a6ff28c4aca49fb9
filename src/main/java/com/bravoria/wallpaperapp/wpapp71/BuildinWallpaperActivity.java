/*
 * Shows the wallpapers bundled as drawables. onCreate copies their resource ids from
 * R.array.image_id into images, which both the gallery adapter and the image switcher draw from.
 * The selection listener stores position, and the button sets that drawable through
 * WallpaperManager. position starts at 0, so the button sets the first image before any selection.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.IOException;

/**
 * The wallpapers built into the app (R.array.image_id): a gallery strip, the chosen one large, and
 * a button that makes it the wallpaper.
 */
public class BuildinWallpaperActivity extends Activity
implements AdapterView.OnItemSelectedListener,View.OnClickListener,ViewSwitcher.ViewFactory {

	private int images[];
	private ImageSwitcher switcher;
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.buildin_wallpaper);

		// The ids are copied out because the TypedArray is recycled below; an entry that is not a
		// resource gives 0.
		TypedArray ids = getResources().obtainTypedArray(R.array.image_id);
		images = new int[ids.length()];
		for(int i=0;i<images.length;i++)
			images[i] = ids.getResourceId(i, 0);
		ids.recycle();

		switcher = (ImageSwitcher)this.findViewById(R.id.WallpaperImageSwitcher);
		// Must come before any image is set: setFactory builds the switcher's two views with
		// makeView, and without them setImageResource has no view to use.
		switcher.setFactory(this);

		Gallery gallery = (Gallery)this.findViewById(R.id.WallpaperGallery);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return images.length;
			}

			public Object getItem(int position) {
				return images[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView view = (ImageView)convertView;
				// Reuses a recycled view when the gallery passes one; makeView's plain ImageView
				// serves both the gallery and the switcher.
				if(view == null)
					view = makeView();
				view.setImageResource(images[position]);
				return view;
			}
		});
		gallery.setOnItemSelectedListener(this);

		Button btnWallpaper = (Button)this.findViewById(R.id.WallpaperButton);
		btnWallpaper.setOnClickListener(this);
	}

	@Override
	public ImageView makeView() {
		return new ImageView(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		this.position = position;
		switcher.setImageResource(images[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		try {
			WallpaperManager.getInstance(getApplicationContext()).setResource(images[position]);
			Toast.makeText(getApplicationContext(), getString(R.string.message_wallpaperchanged),
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// A failure is only logged, and the user sees no toast.
			e.printStackTrace();
		}
	}
}
