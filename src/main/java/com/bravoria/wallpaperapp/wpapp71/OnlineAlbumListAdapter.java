/*
 * Feeds both the album-list and category grids from one adapter class that holds either an album
 * array or a category array, depending on which constructor ran. Each row is inflated from
 * menu_item and shows the entry's name, with its icon loaded by URL.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravoria.wallpaperapp.util.WallpaperApp;
import com.bravoria.wallpaperapp.util.WallpaperCategory;
import com.bravoria.wallpaperapp.util.image.SmartImageView;

public class OnlineAlbumListAdapter extends BaseAdapter {
	
	// 1 = albums, 2 = categories
	private int dataType;
    private Context mContext;
    /**
     * Only the array matching dataType is assigned; the other stays null, which is why every
     * method checks dataType before indexing.
     */
    private WallpaperApp[] apps;
    private WallpaperCategory[] categories;
	private LayoutInflater inflater = null; 
    
    public OnlineAlbumListAdapter(Context context, WallpaperApp[] wpapps) {
        mContext = context;
    	this.apps = wpapps;
        inflater = (LayoutInflater)mContext.getSystemService
        							(Context.LAYOUT_INFLATER_SERVICE);
        dataType = 1;
    }
    
    public OnlineAlbumListAdapter(Context context, WallpaperCategory[] wpcategories) {
        mContext = context;
    	this.categories = wpcategories;
        inflater = (LayoutInflater)mContext.getSystemService
        							(Context.LAYOUT_INFLATER_SERVICE);
        dataType = 2;
    }

    /**
     * Counts come straight from the array, so an empty reply gives zero rows.
     */
    public int getCount() {
    	if(dataType ==1)
    		return apps.length;
    	else
    		return categories.length;
    }

    public Object getItem(int position) {
    	if(dataType ==1)
    		return apps[position];
    	else
    		return categories[position];
    }

    /**
     * Album rows report the server id, while category rows all report 0, so handlers look entries
     * up by position.
     */
    public long getItemId(int position) {
    	if(dataType ==1)
    		return apps[position].id;
    	else
    		return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
         View vi=convertView;
         // A recycled row is reused when offered; otherwise menu_item is inflated with no parent,
         // so its root layout parameters are not applied from the grid.
         if(convertView==null)
             vi = inflater.inflate(R.layout.menu_item, null);
         
         if(dataType==1) {
         
	         WallpaperApp app = apps[position];
	         // Logs each album name at info level every time a row is bound.
	         Log.i("wpapp",app.name);
	         TextView text = (TextView)vi.findViewById(R.id.ItemText);
	         text.setText(app.name);
	         
	         SmartImageView myImage = (SmartImageView)vi.findViewById(R.id.ItemSmartImage);	        
	         myImage.setImageUrl(app.getIconUrl(), null, R.drawable.loading1);
         } else {
        	 WallpaperCategory cat = categories[position];
	         TextView text = (TextView)vi.findViewById(R.id.ItemText);
	         text.setText(cat.name);
	         
	         SmartImageView myImage = (SmartImageView)vi.findViewById(R.id.ItemSmartImage);
	         myImage.setImageUrl(cat.getIconUrl(), null, R.drawable.loading1);
         }
         
         return vi;
    }
}
