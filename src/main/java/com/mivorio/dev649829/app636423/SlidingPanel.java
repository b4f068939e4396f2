/*
 * LinearLayout that shows itself by sliding up from the bottom of a RelativeLayout parent and
 * hides itself by sliding down with a fade. The slide duration comes from an XML attribute.
 * setPanelVisible compares the request with the last requested state and returns early when they
 * are equal. A slide-out sets the panel to GONE only when its animation ends.
 */
package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

	private int animationDuration = 300;
	/**
	 * Records the last requested state, not the view's actual visibility.
	 */
	private boolean visible = false;
	private Animation fadeAnimation = null;
	
	/**
	 * Delays GONE until the slide-out finishes, so the panel stays drawn while it moves.
	 */
	Animation.AnimationListener hideListener = new Animation.AnimationListener() {
		@Override
		public final void onAnimationEnd(Animation animation) {
			setVisibility(View.GONE);
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
		}

		@Override
		public final void onAnimationStart(Animation animation) {
		}
	};
	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // Duration in milliseconds, from the animationDuration attribute; 300 when the attribute
        // is absent.
        animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        a.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}
	
	public final void setPanelVisible(boolean panelVisible, boolean useAnimation) {
		if (panelVisible != visible) {
			// Reports whether any part of the panel is on screen, so a hide is animated only when
			// it would be seen.
			boolean isVisible = getLocalVisibleRect(new Rect());
			Animation animation = null;
			AnimationSet animationSet = new AnimationSet(true);
			// Updated before any animation starts, so a repeated request for the same state
			// returns early even in the middle of an animation.
			visible = panelVisible;
			if (visible) {
				// Full width and pinned to the parent's bottom; these params only take effect
				// under a RelativeLayout parent.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		                RelativeLayout.LayoutParams.FILL_PARENT,
		                RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(params);
				setVisibility(VISIBLE);
				if (useAnimation) {
					// Slides from one panel height below its final spot up to it. If the panel has
					// not been laid out yet, getHeight is 0 and the slide covers no distance.
					animation = new TranslateAnimation(0,0, getHeight(), 0);
				}
			} else {
				if (useAnimation && isVisible) {
					animation = new TranslateAnimation(0,0, 0, getHeight());
					animation.setAnimationListener(hideListener);
					// The fade joins the set only on a hide, and AnimationSet(true) makes it share
					// the set's interpolator.
					animationSet.addAnimation(fadeAnimation);
				} else {
					setVisibility(GONE);
				}
			}
			// animation stays null for a show without animation and for a hide that fell through
			// to an immediate GONE.
			if (useAnimation && animation != null) { 
				animationSet.addAnimation(animation);
				// Setting the duration on the set also applies it to each child, including the
				// fade loaded from resources.
				animationSet.setDuration(animationDuration);
				animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
				startAnimation(animationSet);
			}
		}	
	}
	
	/**
	 * Holds one int after the superclass state; the constructor must read fields in the same order
	 * that writeToParcel writes them.
	 */
	static class SavedState extends BaseSavedState {
        int value;

        SavedState(Parcel in) {
            super(in);
            value = in.readInt();
        }

        @Override
		public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(value);
        }

        /**
         * Required by Parcelable so the framework can rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
