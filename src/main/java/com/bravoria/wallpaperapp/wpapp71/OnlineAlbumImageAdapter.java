/*
 * Supplies one thumbnail view per image of a single album to a grid or gallery. Each thumbnail URL
 * is taken from the album by index, and the created views are kept for the adapter's lifetime.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravoria.wallpaperapp.util.WallpaperApp;
import com.bravoria.wallpaperapp.util.image.SmartImageView;

public class OnlineAlbumImageAdapter extends BaseAdapter {
    private SmartImageView views[];
    private Context mContext;
    private WallpaperApp app;
    
    public OnlineAlbumImageAdapter(Context context, WallpaperApp app) {
        mContext = context;
        this.app=app;
        // One slot per declared image, so positions run from 0 to image_count-1, matching
        // getCount.
        views=new SmartImageView[app.image_count];
    }

    public int getCount() {
        return app.image_count;
    }

    /**
     * Items carry no data; click handlers pair the position with the album instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// Thumbnails are created once per position and cached
    	if(views[position]==null) {
	    	SmartImageView myImage;
			myImage = new SmartImageView(mContext);
	
			myImage.setImageUrl(app.getImageUrl(position,"thumbnail"), 
								null, 
								R.drawable.loading1);
			views[position]=myImage;
    	}
        
        return views[position];
    }
}
