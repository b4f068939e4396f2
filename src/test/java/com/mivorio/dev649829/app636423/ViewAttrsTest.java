/*
 * Tests three custom views built from Robolectric attribute sets instead of layouts: how
 * AspectRatioImageView measures a 200x100 drawable, with and without a capping ancestor; how
 * TintableImageView's colour filter follows a plain colour and a colour state list; and how
 * SlidingPanel shows and hides, at once and animated. The panel test needs native graphics mode
 * because it draws the screen with TestScreens.draw to move the animation on.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewAttrsTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
	 * activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** A 200x100 drawable in a view that adjusts to it, measured in the given space. */
	private AspectRatioImageView measured(String adjust, int widthSpec, int heightSpec) {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, adjust).build();
		AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
		// The 200x100 bitmap gives a 2:1 ratio, which every expected size in these tests keeps.
		view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		view.measure(widthSpec, heightSpec);
		return view;
	}

	private static void assertSize(int width, int height, View view) {
		assertEquals(width, view.getMeasuredWidth());
		assertEquals(height, view.getMeasuredHeight());
	}

	@Test
	public void aspectRatioImageViewKeepsItsDrawablesRatio() {
		// With 300 at most each way, "width|height" gives 300 wide and 300 / 2 = 150 high. An
		// exact width of 300 under "width" also gives 150 high. An exact height of 100 under
		// "height" gives 100 * 2 = 200 wide.
		int space = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
		assertSize(300, 150, measured("width|height", space, space));
		assertSize(300, 150, measured("width", MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), space));
		assertSize(200, 100, measured("height", space, MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)));
	}

	@Test
	public void aspectRatioImageViewIsCappedByAScaledAncestor() {
		FrameLayout ancestor = new FrameLayout(activity);
		// The id is the one the ancestor attribute names as "@id/pager", so the view's walk up its
		// parents finds this layout.
		ancestor.setId(R.id.pager);
		ancestor.setLayoutParams(new FrameLayout.LayoutParams(200, 200));
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, "width|height")
				.addAttribute(R.attr.ancestor, "@id/pager").addAttribute(R.attr.widthRatio, "0.5").addAttribute(R.attr.heightRatio, "0.5").build();
		AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
		view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		ancestor.addView(view);
		int space = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
		view.measure(space, space);
		// The 100x50 result is half of the ancestor's 200-wide layout size, while the 2:1 ratio
		// holds, even though 300 is on offer.
		assertSize(100, 50, view);
		// With no ancestor of that id the walk ends at the window and leaves the view uncapped.
		AspectRatioImageView uncapped = new AspectRatioImageView(activity, attrs);
		uncapped.setImageDrawable(view.getDrawable());
		// As content view its parents are the window's own views, none of which has the pager id.
		activity.setContentView(uncapped);
		uncapped.measure(space, space);
		assertSize(300, 150, uncapped);
	}

	@Test
	public void tintableImageViewTintsAndFollowsItsStateList() {
		TintableImageView red = new TintableImageView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#FF0000").build());
		// A plain colour becomes a SRC_IN filter of that colour.
		assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

		TintableImageView text = new TintableImageView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@android:color/primary_text_light").build());
		ColorStateList states = activity.getColorStateList(android.R.color.primary_text_light);
		// For a state list the filter takes the colour for the view's current drawable state.
		assertEquals(new PorterDuffColorFilter(states.getColorForState(text.getDrawableState(), 0), PorterDuff.Mode.SRC_IN), text.getColorFilter());
		text.setEnabled(false);
		int disabled = states.getColorForState(text.getDrawableState(), 0);
		// This check makes sure the disabled colour differs, so the assertion after it shows the
		// filter followed the state change.
		assertNotEquals(states.getDefaultColor(), disabled);
		assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), text.getColorFilter());
	}

	@Test
	public void slidingPanelShowsAndHides() {
		RelativeLayout screen = new RelativeLayout(activity);
		// The 500 here comes back as the duration of the hide animation.
		SlidingPanel panel = new SlidingPanel(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.animationDuration, "500").build());
		panel.setMinimumHeight(50);
		screen.addView(panel);
		activity.setContentView(screen);
		// A false second argument means no animation, so the visibility changes at once.
		panel.setPanelVisible(true, false);
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.setPanelVisible(false, false);
		assertEquals(View.GONE, panel.getVisibility());

		panel.setPanelVisible(true, true);
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing the show animation lets the hide below start from a view with no animation.
		panel.clearAnimation();
		panel.setPanelVisible(false, true);
		Animation hide = panel.getAnimation();
		assertEquals(500, hide.getDuration());
		// Hiding again while the hide runs keeps that same animation instead of starting a new
		// one.
		panel.setPanelVisible(false, true);
		assertSame(hide, panel.getAnimation());
		// While the hide runs the panel stays visible.
		assertEquals(View.VISIBLE, panel.getVisibility());
		TestScreens.draw(activity);
		// One second is more than the 500 ms duration, so the second draw ends the animation and
		// the panel becomes gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestScreens.draw(activity);
		assertEquals(View.GONE, panel.getVisibility());
	}
}
