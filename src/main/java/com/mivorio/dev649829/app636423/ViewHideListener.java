/*
 * Animation listener that sets a view to GONE when the animation ends. The view is held through a
 * weak reference, so the listener does not keep it alive and does nothing once it has been
 * collected.
 */
package com.mivorio.dev649829.app636423;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideListener implements Animation.AnimationListener {
	final WeakReference<View> viewRef;
	final int visibility;

	public ViewHideListener(View view) {
		viewRef = new WeakReference<>(view);
		visibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		View view = viewRef.get();
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
