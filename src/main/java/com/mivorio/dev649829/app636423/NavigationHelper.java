/*
 * Starts other screens for an activity in three ways: a plain start, a return to the first screen
 * of the class array, and an about dialog; the last two return true, so a menu handler can report
 * the item as handled.
 */
package com.mivorio.dev649829.app636423;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

final class NavigationHelper {

	static void navigate(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	/**
	 * Opens the first screen of the activity class array, clearing the screens above it.
	 */
	static boolean navigateHome(Activity activity) {
		String[] activityClasses = activity.getResources().getStringArray(R.array.activity_000_classes);
		Intent intent = new Intent();
		// Entry 0 is joined to the package name, so "Gallery95679" gives the gallery's full class
		// name; an empty array throws here.
		intent.setClassName(activity, activity.getPackageName() + "." + activityClasses[0]);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}

	/**
	 * Shows a dialog with the app's name and version.
	 */
	static boolean showAbout(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		// Stays empty when the package lookup fails, so the dialog still shows.
		String version = "";
		try {
			version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		new AlertDialog.Builder(activity)
				.setTitle(activity.getApplicationInfo().loadLabel(packageManager))
				.setMessage(activity.getString(R.string.about_version, version))
				.setPositiveButton(android.R.string.ok, null)
				.show();
		return true;
	}
}
