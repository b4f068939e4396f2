package com.mivorio.dev649829.app636423;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's own ways to set a wallpaper, for when no app takes the photo through "set as".
 */
final class WallpaperCompat {

	/**
	 * True when some app takes a photo through "set as" (ACTION_ATTACH_DATA).
	 */
	static boolean hasSetAsSupport() {
		return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
	}

	/**
	 * True when the system has its set-wallpaper chooser.
	 */
	static boolean canUseChooser() {
		return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	/**
	 * Call this only when canUseChooser returns true.
	 */
	static void openChooser(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	private static boolean isHandled(Intent intent) {
		// Starting an intent that no activity handles throws ActivityNotFoundException, so callers
		// check this first.
		return !MivorioApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
