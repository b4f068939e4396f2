/*
 * Maps a context's class to its position in the activity_000_classes string array and routes two
 * options-menu items to NavigationHelper.
 */
package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityUtil {
	
	final static int getActivityIndex(Context context) {
		int index = -1;
		String[] activityClasses = context.getResources().getStringArray(R.array.activity_000_classes);
		String contextClass = context.getClass().getName();
		String qualifiedClassPrefix = context.getPackageName() + ".";
		for (int i=0, len=activityClasses.length; i<len; i++) {
			// Array entries are relative to the package name, so entry "Foo" matches a context
			// whose class is "<package>.Foo".
			String qualifiedClass = qualifiedClassPrefix + activityClasses[i];
			if (contextClass.equals(qualifiedClass)) {
				index = i;
				// The first match wins if the array lists a class twice.
				break;
			}
		}
		// -1 when no entry matches the context's class.
		return index;
	}

	final static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			handled = NavigationHelper.navigateHome(activity);
			break;
		case R.id.about:
			handled = NavigationHelper.showAbout(activity);
			break;
		}
		// False for any other item id, so the caller can fall back to its own handling.
		return handled;
	}
}
