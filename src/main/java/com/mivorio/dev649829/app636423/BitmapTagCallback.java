/*
 * Delivers a loaded drawable to an ImageView only while the view's String tag still equals the
 * key, ignoring case, so a view reused for another key ignores a stale load. The view is held
 * through a soft reference, so the load result is dropped once the view has been collected.
 */
package com.mivorio.dev649829.app636423;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * BitmapTagCallback sets a drawable on an ImageView when provided with a matching tag.
 */
public final class BitmapTagCallback implements BitmapLoader.BitmapLoadCallback {
	private final SoftReference<ImageView> viewRef;
	private final String key;
	
	public BitmapTagCallback(ImageView onView, String key) {
		viewRef = new SoftReference<>(onView);
		this.key = key;
	}
	
	@Override
	public final void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
		ImageView view = viewRef.get();
		if (view != null) {
			Object tag = view.getTag();
			if (tag != null && (tag instanceof String)) {
				String tagStr = (String)tag;
				if (tagStr != null ? tagStr.equalsIgnoreCase(key) : true) {
					view.setImageDrawable(bitmapDrawable);
					// Clearing the tag stops a later callback with the same key from replacing the
					// drawable.
					view.setTag(null);
				}
			}
		}		
	}
}
