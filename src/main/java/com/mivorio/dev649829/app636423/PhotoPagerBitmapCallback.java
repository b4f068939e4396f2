/*
 * Delivers a loaded bitmap to a PhotoPagerImageView through setImageBitmapReset, but only while
 * the view's String tag still equals the key, ignoring case. The view is held softly, so a load
 * that finishes after the view has been collected is dropped.
 */
package com.mivorio.dev649829.app636423;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoPagerBitmapCallback implements BitmapLoader.BitmapLoadCallback {
	private final SoftReference<PhotoPagerImageView> viewRef;
	private final String key;
	
	public PhotoPagerBitmapCallback(PhotoPagerImageView onView, String key) {
		viewRef = new SoftReference<>(onView);
		this.key = key;
	}
	
	@Override
	public final void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
		PhotoPagerImageView view = viewRef.get();
		if (view != null) {
			Object tag = view.getTag();
			if (tag != null && (tag instanceof String)) {
				String tagStr = (String)tag;
				if (tagStr != null ? tagStr.equalsIgnoreCase(key) : true) {
					view.setImageBitmapReset(bitmapDrawable.getBitmap());
					// Clearing the tag stops a later callback with the same key from resetting the
					// image again.
					view.setTag(null);
				}
			}
		}		
	}
}
