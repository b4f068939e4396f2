/*
 * Tests the photo viewer opened from a gallery tap: the page, title, caption and bitmap it shows,
 * where the page lies in the pager, swiping, the captions menu item, re-creation and Up
 * navigation. openSecondPhoto, page and swipe are static so the wallpaper tests reuse them.
 * openSecondPhoto taps a gallery tile, takes the intent Robolectric recorded instead of launching,
 * builds the viewer from it and waits for its photos, so each test starts on a fully drawn second
 * page.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

	/** Taps the second thumbnail of the gallery and opens the screen that the tap asks for. */
	static ActivityController<Gallery95679_Content> openSecondPhoto() throws Exception {
		// setup takes the gallery through create, start and resume, so its grid has children to
		// tap.
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		((ViewGroup) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();
		// getNextStartedActivity removes the intent from the recorded list as it returns it.
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery95679_Content.class.getName(), intent.getComponent().getClassName());
		// The viewer is built with the tap's intent, so whatever the intent carries reaches it.
		ActivityController<Gallery95679_Content> controller = Robolectric.buildActivity(Gallery95679_Content.class, intent).setup();
		TestScreens.waitForBitmaps(controller.get());
		return controller;
	}

	static View page(Gallery95679_Content viewer, int position) {
		// The referenced fragment can be gone once a page leaves the pager, as the swipe test
		// expects for page 0.
		return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
	}

	private static String title(View page) {
		return ((TextView) page.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void tapShowsThatPhotoWithItsTitleAndCaption() throws Exception {
		Gallery95679_Content viewer = openSecondPhoto().get();
		// FileOutputStream does not create folders, so the target folder must exist for this
		// screenshot.
		TestScreens.save(viewer, "target/viewer.png");
		assertEquals(1, viewer.pager.getCurrentItem());
		View page = page(viewer, 1);
		assertEquals("Green Square", title(page));
		assertEquals("A green square on a light ground.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
		ImageView photo = page.findViewById(R.id.photo);
		// sameAs compares the decoded asset with the shown bitmap pixel by pixel.
		try (InputStream in = viewer.getAssets().open("Gallery95679/gallery_636423_649829_95679/photo_02.jpg")) {
			assertTrue(BitmapFactory.decodeStream(in).sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));
		}
		// The page lies where the pager scrolls to, filling it, 20 dp after its neighbour.
		assertEquals(viewer.pager.getScrollX(), page.getLeft());
		assertEquals(viewer.pager.getWidth(), page.getWidth());
		float density = viewer.getResources().getDisplayMetrics().density;
		// For example, at density 2 with a 720-pixel pager, page 1 lies 720 + 40 = 760 pixels
		// right of page 0.
		assertEquals(viewer.pager.getWidth() + (int) (20 * density), page.getLeft() - page(viewer, 0).getLeft());
	}

	@Test
	public void swipeMovesToTheNextPageAndDropsTheFarOnes() throws Exception {
		Gallery95679_Content viewer = openSecondPhoto().get();
		// The test sets a listener of its own so it can see the page-selected callback clear it.
		viewer.pager.activeListener = new ViewHideListener(viewer.pager);
		// Dragging from x 250 to x 50 moves the content left, on to the next page; the swipe from
		// 50 to 250 below goes back.
		swipe(viewer, 250, 50);
		assertEquals(2, viewer.pager.getCurrentItem());
		assertEquals("Blue Triangle", title(page(viewer, 2)));
		// The page-selected callback clears the listener; page 0 is no neighbour any more.
		assertNull(viewer.pager.activeListener);
		assertNull(viewer.pagerAdapter.fragmentRefs.get(0).get());
		swipe(viewer, 50, 250);
		assertEquals(1, viewer.pager.getCurrentItem());
	}

	static void swipe(Gallery95679_Content viewer, float fromX, float toX) {
		View pager = viewer.pager;
		// Every event shares the one down time, so the pager takes them as a single gesture.
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves 10 ms apart, each a quarter of the way: from 250 to 50 they fall at 200,
			// 150, 100 and 50, all at y 100.
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, toX, 100, 0));
		// The pager settles the swipe with an animation, which each drawing of the screen moves on:
		// the first after it ends scrolls to its end, the second completes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestScreens.draw(viewer);
		TestScreens.draw(viewer);
		// Runs the callbacks that settling posted to the main looper, such as the page-selected
		// one.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void captionsItemHidesAndShowsEveryLivePage() throws Exception {
		Gallery95679_Content viewer = openSecondPhoto().get();
		// Hiding is animated, so drawing, waiting one second and drawing again takes the caption
		// panels to gone.
		shadowOf(viewer).clickMenuItem(R.id.captions);
		TestScreens.draw(viewer);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestScreens.draw(viewer);
		// Pages 0 to 2 are all live, since page 1 has a neighbour on each side.
		for (int i = 0; i < 3; i++) {
			assertEquals(View.GONE, page(viewer, i).findViewById(R.id.caption_panel).getVisibility());
		}
		// The panels are checked right after the second click with no drawing, so showing takes
		// effect at once.
		shadowOf(viewer).clickMenuItem(R.id.captions);
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, page(viewer, i).findViewById(R.id.caption_panel).getVisibility());
		}
	}

	@Test
	public void recreateKeepsThePageAndTheCaptionState() throws Exception {
		ActivityController<Gallery95679_Content> controller = openSecondPhoto();
		shadowOf(controller.get()).clickMenuItem(R.id.captions);
		// false jumps to the page without smooth scrolling.
		controller.get().pager.setCurrentItem(2, false);
		// recreate destroys the activity and builds a new one from its saved state, so the asserts
		// below read the new viewer.
		controller.recreate();
		Gallery95679_Content viewer = controller.get();
		TestScreens.waitForBitmaps(viewer);
		assertEquals(2, viewer.pager.getCurrentItem());
		assertEquals("Blue Triangle", title(page(viewer, 2)));
		assertEquals(View.GONE, page(viewer, 2).findViewById(R.id.caption_panel).getVisibility());
		assertEquals(View.GONE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());
		// Only page 2 and its neighbour page 1 remain; a restored page added a second time would
		// raise this count.
		assertEquals(2, viewer.getFragmentManager().getFragments().size());
	}

	@Test
	public void upGoesBackToTheGallery() throws Exception {
		Gallery95679_Content viewer = openSecondPhoto().get();
		shadowOf(viewer).clickMenuItem(android.R.id.home);
		Intent intent = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Gallery95679.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP makes Up go back to the gallery already in the back stack instead of stacking
		// a new one.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
