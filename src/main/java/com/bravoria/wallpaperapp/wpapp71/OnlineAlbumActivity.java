/*
 * Browses the online album list in three ViewFlipper levels. Child 0 lists albums, 1 shows the
 * chosen album's thumbnails, and 2 shows one large image above a gallery of the same album.
 * onCreate requests the list only when no adapter is cached statically, and processResponse turns
 * the JSON reply into WallpaperApp entries for the list grid. Tapping an album stores it in the
 * inherited app field, which the thumbnail grid, large image, gallery and download buttons all
 * read afterwards. Gallery selection sets position, the index used by the set-wallpaper and save
 * buttons.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bravoria.wallpaperapp.util.WallpaperApp;
import com.bravoria.wallpaperapp.util.image.SmartImageView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineAlbumActivity 
extends BaseActivity
implements AdapterView.OnItemClickListener,View.OnClickListener,AdapterView.OnItemSelectedListener {
	
	/**
	 * Static and built with the application context, so the album list survives recreation of this
	 * activity and is not downloaded again while the class stays loaded.
	 */
	private static OnlineAlbumListAdapter albumAdapter = null;
	private ViewFlipper flipper;
	private GridView albumlistGrid;
	private GridView albumGrid;
	private OnlineAlbumImageAdapter imageAdapter;
	private OnlineAlbumImageAdapter galleryAdapter;	
	private SmartImageView largeImage;
	private Gallery wpGallery;
	/**
	 * Only onItemSelected writes this, so it follows the gallery's latest selection rather than
	 * the tapped thumbnail.
	 */
	private int position = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.online_album);

        flipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);
        
        Button btnBack1 = (Button)this.findViewById(R.id.BackButton1);
        btnBack1.setOnClickListener(this);
        Button btnBack2 = (Button)this.findViewById(R.id.BackButton2);
        btnBack2.setOnClickListener(this);
        
        Button btnWallpaper = (Button)this.findViewById(R.id.WallpaperButton);
        btnWallpaper.setOnClickListener(this);
        Button btnDownload = (Button)this.findViewById(R.id.DownloadButton);
        btnDownload.setOnClickListener(this);
        Button btnDownload2 = (Button)this.findViewById(R.id.DownloadButton2);
        btnDownload2.setOnClickListener(this);
        
        wpGallery = (Gallery)this.findViewById(R.id.WallpaperGallery);
        wpGallery.setOnItemSelectedListener(this);
        albumlistGrid = (GridView)this.findViewById(R.id.AlbumListGrid);
        albumlistGrid.setOnItemClickListener(this);
        
        // The list is downloaded only if none is cached; offline, a toast asks for a connection
        // and the grid stays empty until the activity is created again.
        if(albumAdapter==null) {
	        if(isNetworkAvailable()) {
	        	JSONDownloaderTask jsondown = new JSONDownloaderTask();
	        			jsondown.execute("http://wpapp.example/albumlist.php?id=71");
	        	Toast.makeText(
	        			getApplicationContext(), 
	        			this.getString(R.string.message_updateing), 
	        			Toast.LENGTH_SHORT).show();
	        }
	        else {
	        	Toast.makeText(
	        			getApplicationContext(), 
	        			this.getString(R.string.message_connectnetwork), 
	        			Toast.LENGTH_SHORT).show();
	        }
        }
        else {
			albumlistGrid.setAdapter(albumAdapter);
		}
        
        // The save button is only made visible and wired when the wallpapers directory exists or
        // can be created.
        String dir = File.separator + "wallpapers";
        if (createDirIfNotExists(dir)) {        
        	Button btnSave = (Button)this.findViewById(R.id.SaveButton);
        	btnSave.setVisibility(View.VISIBLE);
        	btnSave.setOnClickListener(this);
        }
    }

	@Override
	public void processResponse(JSONObject jo) 
	throws JSONException {		
		
		// Every reply must carry an "albums" array, since getJSONArray throws JSONException when
		// the key is absent.
		JSONArray apps = jo.getJSONArray("albums");
		
		WallpaperApp[] wpapps = new WallpaperApp[apps.length()];
		
        for (int i = 0; i < apps.length(); i++) {
        	JSONObject app = apps.getJSONObject(i);
        	WallpaperApp wpapp = new WallpaperApp();
        	wpapp.id = app.getInt("id"); 
        	wpapp.name = app.getString("name");
        	wpapp.image_count = app.getInt("image_count");
        	wpapp.markets = app.getString("markets");
        	wpapp.package_name = app.getString("package_name");
        	
        	JSONArray image_ids = app.getJSONArray("image_ids");
        	// A count of 3 with five ids keeps the first three ids, while a count of 6 with five
        	// ids, or a negative count, throws before the cached adapter is replaced.
        	if(wpapp.image_count < 0 || wpapp.image_count > image_ids.length()) {
        		throw new JSONException("image_count out of range: " + wpapp.image_count);
        	}
        	int ids[] = new int[wpapp.image_count];
        	for(int j=0;j<wpapp.image_count;j++) {
        		ids[j] = image_ids.getInt(j);
        	}
        	wpapp.image_ids = ids;
        	if(app.has("image_url"))
        		wpapp.image_url = app.getString("image_url");
        	
        	wpapps[i] =wpapp;
        }
        
        // This replaces the static cache, so later instances reuse the newest list.
        albumAdapter = new OnlineAlbumListAdapter(getApplicationContext(), wpapps);
    	albumlistGrid.setAdapter(albumAdapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		switch(parent.getId()) {
			case R.id.AlbumListGrid : {
				albumGrid = (GridView)this.findViewById(R.id.AlbumGrid);
				// The chosen album becomes the shared app field that the thumbnail, large-image,
				// gallery and download handlers below depend on.
				app = (WallpaperApp)albumAdapter.getItem(position);
				imageAdapter = new OnlineAlbumImageAdapter(this, app);
				albumGrid.setAdapter(imageAdapter);
				
				TextView albumname = (TextView)this.findViewById(R.id.AlbumName);
				albumname.setText(app.name);
				
				Button download = (Button)this.findViewById(R.id.DownloadButton);
				Button download2 = (Button)this.findViewById(R.id.DownloadButton2);
				// Download buttons appear only if "googleplay" occurs anywhere in the markets
				// string; INVISIBLE keeps their layout space.
				if(app.markets.indexOf("googleplay")>=0) {
					download.setVisibility(View.VISIBLE);
					download2.setVisibility(View.VISIBLE);
				}
				else {
					download.setVisibility(View.INVISIBLE);
					download2.setVisibility(View.INVISIBLE);
				}
				
				albumGrid.setOnItemClickListener(this);			
				flipper.setDisplayedChild(1);
				break;
			}
			case R.id.AlbumGrid : {
				// largeImage is first assigned here, and onItemSelected depends on that having
				// happened.
				largeImage = (SmartImageView)this.findViewById(R.id.SmartImage);
				largeImage.setImageUrl(app.getImageUrl(position,"normal"), 
						null, 
						R.drawable.loading1);
				
				galleryAdapter = new OnlineAlbumImageAdapter(this, app);
				wpGallery.setAdapter(galleryAdapter);
				
				// The gallery starts at the tapped thumbnail's index so that swiping continues
				// from that image.
				wpGallery.setSelection(position);
				
				flipper.setDisplayedChild(2);
						
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.WallpaperButton: {
				setWallpaper(position);
				break;
			}
			case R.id.DownloadButton:
			case R.id.DownloadButton2: {
				gotoApp(app);
				break;
			}
			case R.id.SaveButton: {
				saveWallpaper(position);
				break;
			}
			// Back button 1 returns to the album list and button 2 to the thumbnails.
			case R.id.BackButton1: {
				flipper.setDisplayedChild(0);
				break;
			}
			case R.id.BackButton2: {
				flipper.setDisplayedChild(1);
				break;
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		switch(parent.getId()) {
			case R.id.WallpaperGallery : {
				this.position = position;
				// This needs largeImage from the AlbumGrid branch, which runs before the gallery
				// ever has an adapter.
				this.largeImage.setImageUrl(app.getImageUrl(position,"normal"), 
											null, 
											R.drawable.loading1);
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
