package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * The photo viewer's pager; it also shows and hides a page's photo.
 */
public class PhotoViewPager extends ViewPager {

	/**
	 * Ends the running hide of a photo; null when none runs.
	 */
	ViewHideListener activeListener = null;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the photo at once, or fades it out and leaves it GONE.
	 */
	public final void setImageViewShown(ImageView imageView, boolean shown) {
		// Stops a fade still running on this view before the new state is applied.
		imageView.clearAnimation();
		if (shown) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			Animation fade = AnimationUtils.loadAnimation(getContext(), R.anim.fade);
			// Only the latest hide's listener is kept; each new hide replaces it.
			activeListener = new ViewHideListener(imageView);
			fade.setAnimationListener(activeListener);
			imageView.startAnimation(fade);
		}
	}
}
