/*
 * Hosts three tabs (built-in wallpapers, more online albums, and categories), each run as its own
 * activity inside the TabHost, with a banner ad view added to the LayoutAd container. Before
 * setting the layout, it fills BaseActivity's shared user-agent string once per process. Its
 * options menu can reset the system wallpaper after a confirmation dialog, or quit.
 */
package com.bravoria.wallpaperapp.wpapp71;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class MainActivity extends TabActivity {
	
	public static final int MENU_RESET = Menu.FIRST;
	public static final int MENU_QUIT = Menu.FIRST+1;
	
	private AdView adView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The user-agent is read from a throwaway WebView only while the static field is still
        // null, so later launches reuse it; if creating the WebView throws, the plain string
        // "Android" is used instead.
        if(BaseActivity.USERAGENT==null) {
        	WebView tempWebView;
            try {
            	tempWebView = new WebView(this);
	            WebSettings settings = tempWebView.getSettings();
	            BaseActivity.USERAGENT = settings.getUserAgentString();
            } catch (Exception e) {
            	BaseActivity.USERAGENT = "Android";           	
            } 
        }
        setContentView(R.layout.main_tabs);
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

        // The ad view is added to the container even on devices where no ad is later requested.
        LinearLayout layout = (LinearLayout)findViewById(R.id.LayoutAd);

        // Add the adView to it
        layout.addView(adView);

        // Emulator detection by product name: "sdk", or any name containing "_sdk" or "sdk_" such
        // as "google_sdk", counts as an emulator, while a null product counts as a real device.
        boolean isEmulator=false;
        String hardwareProduct=Build.PRODUCT;

        if (hardwareProduct!=null){
        	isEmulator=hardwareProduct.equals("sdk") || hardwareProduct.contains("_sdk")
        			|| hardwareProduct.contains("sdk_");
        }
        
        // Ads are requested only when the device was not judged to be an emulator.
        if(!isEmulator) {
	        // Initiate a generic request to load it with an ad
	        AdRequest adRequest = new AdRequest();
	        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	        adView.loadAd(adRequest);
        } 
        	
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Reusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab
        // Initialize a TabSpec for each tab and add it to the TabHost     
        intent = new Intent().setClass(this, BuildinWallpaperActivity.class);
        spec = tabHost.newTabSpec("Buildin").setIndicator("Wallpaper")
                          .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, OnlineAlbumActivity.class);
        spec = tabHost.newTabSpec("More").setIndicator("More")
                      .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, CategoryActivity.class);
        spec = tabHost.newTabSpec("Category").setIndicator("Category")
                  .setContent(intent);
        
        tabHost.addTab(spec);
        
    }
    
    public boolean onCreateOptionsMenu(Menu menu){
    	menu.add(0, MENU_RESET, 0, getString(R.string.reset)).setIcon(android.R.drawable.ic_menu_revert);
    	menu.add(0, MENU_QUIT, 0, getString(R.string.quit)).setIcon(android.R.drawable.ic_menu_delete);
    	
    	return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()){
    		case MENU_RESET:
    		{
    			// Reset acts only after confirmation. The cancel listener is empty, so dismissing
    			// the dialog leaves the wallpaper unchanged.
    			AlertDialog.Builder confirm_dialog = new AlertDialog.Builder(MainActivity.this);
    			
    			confirm_dialog.setTitle(getString(R.string.wallpaper));
    			confirm_dialog.setMessage(getString(R.string.message_confirmreset));
    			confirm_dialog.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener(){
    				
    					public void onClick(DialogInterface dialog, int whichButton){
    						try {
    							
        						WallpaperManager wpmanager 
    								= WallpaperManager.getInstance(getApplicationContext());
    							
    							// WallpaperManager.clear restores the system default wallpaper; if
    							// it throws IOException, the stack trace is printed and no toast
    							// appears.
    							wpmanager.clear();
    							Toast.makeText(getApplicationContext(), 
    									getString(R.string.message_wallpaperreset), 
    									Toast.LENGTH_SHORT).show();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
    					}
    				});
    			confirm_dialog.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener(){

    					public void onClick(DialogInterface dialog, int whichButton){
    						
    					}
    				});
    			confirm_dialog.show();
    			break;
    		}
    		case MENU_QUIT:
    		{
    			this.finish();
    			break;
    		}
    	}
            	
    	// Handled items still fall through to the superclass, and its result is what gets
    	// returned.
    	return super.onOptionsItemSelected(item);
    }
    
}
