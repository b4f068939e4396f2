package com.mivorio.dev649829.app636423;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

final class DeviceCheck {

	/**
	 * True when the device cannot take a wallpaper from the app.
	 */
	static boolean isRestricted() {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
		// The device counts as restricted when it has no wallpaper support or a policy forbids
		// setting one.
		return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
	}

	/**
	 * A chooser that shares the app's name and its store link as text.
	 */
	static Intent createShareIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// One string: the app name, a space, then the store page of this package.
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
		return Intent.createChooser(intent, context.getString(R.string.share_using));
	}
}
