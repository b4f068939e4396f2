/*
 * Holds a pager and a weakly referenced image view, and asks the pager to show or hide that view.
 * show and hide do nothing while either the pager or the view is missing, including after the view
 * has been collected.
 */
package com.mivorio.dev649829.app636423;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoViewController {
    
	PhotoViewPager pager = null;

	private WeakReference<ImageView> imageViewRef = null;

	public PhotoViewController(PhotoViewPager viewPager) {
        pager = viewPager;
        // Starts with a reference to null, so show and hide do nothing until a view is set.
        setImageView(null);
	}

	private ImageView getImageView() {
		return imageViewRef != null ? imageViewRef.get() : null;
	}

	public final void show() {
		ImageView image = getImageView();
		if (image != null && pager != null) {
			pager.setImageViewShown(image, true);
		}
	}

	public final void setImageView(ImageView imageView) {
		// Each call replaces the previous view, and the weak reference does not keep the view
		// alive.
		imageViewRef = new WeakReference<ImageView>(imageView);
	}
	
	public final void hide() {
		ImageView image = getImageView();
		if (image != null && pager != null) {
			pager.setImageViewShown(image, false);
		}
	}
}
