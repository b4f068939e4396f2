package com.mivorio.dev649829.app636423;

import android.content.Context;

/**
 * The bitmap loader under the name that the photo viewer uses.
 */
public final class ImageCache extends BitmapLoader {

	ImageCache(Context context) {
		super(context);
	}

	public static ImageCache getInstance(Context context) {
		return (ImageCache) BitmapLoader.getInstance(context);
	}
}
