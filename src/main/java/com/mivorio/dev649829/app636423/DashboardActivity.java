/*
 * Base activity for dashboard screens, with subclasses choosing through two abstract hooks whether
 * the action bar is changed and whether a content ad is shown. When the bar is left alone,
 * onCreate locates this class in the list from getActivityClassNames and keeps its position in
 * selectedIndex. The options menu adds a share item handled here, passing other items to
 * ActivityUtil and then to the superclass.
 */
package com.mivorio.dev649829.app636423;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {
	/**
	 * -1 means no match yet; the lookup runs only while it is -1 and leaves it unchanged if no
	 * entry matches.
	 */
	int selectedIndex = -1;
	private ImageView backgroundImage;
	
	protected abstract boolean shouldHideActionBar();
	protected abstract boolean shouldShowAds();

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(shouldHideActionBar()) {
			// Adjust the action bar display for the dashboard.
			ActionBar actionBar = getSupportActionBar();
			if(actionBar != null) {
				actionBar.b(false);
			}
		}else {
			if(selectedIndex == -1) {
				// Find our menu index so we can highlight the correct one.
				String[] listNames = getActivityClassNames();
				String currentClassName = this.getClass().getName();
				
				// Entries are names relative to the app's package: package com.x and entry Home
				// match class com.x.Home.
				String packageName = this.getPackageName() + ".";
				
				for(int index = 0, l = listNames.length; index < l; index++) {
					if(currentClassName.equals(packageName + listNames[index])) {
						selectedIndex = index;
						break;
					}
				}
			}
		}
		
		if(shouldShowAds()) {
			// The content view holding contentAdLayout must already be set when super.onCreate
			// returns.
			LinearLayout layout = findViewById(R.id.contentAdLayout);
			AdManager.showContentAd(this, layout);
		}

		AdManager.onActivityCreated();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    if (inflater != null) {
	        inflater.inflate(R.menu.dashboard_options_menu, menu);
	    }
	    
        // Added after inflation so it exists even without an inflater, always shown on the bar and
        // tinted white.
        MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
            MenuIconTinter.tint(shareItem, Color.WHITE);
        }
	    
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases drawable references held by the image view when the activity ends.
		if(backgroundImage != null) {
			backgroundImage.setImageDrawable(null);
			backgroundImage.setBackgroundDrawable(null);
			backgroundImage = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.share:
	        	startActivity(DeviceCheck.createShareIntent(this));
	        	return true;

	    }
	    
	    // Items other than share go to ActivityUtil first, then to the base class.
	    if(ActivityUtil.handleOptionsItem(this, item)) {
	    	return true;
	    }
	    
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
