/*
 * Runs a dashboard list screen under Robolectric and checks its share and about menu items, its up
 * arrow, and how it finds its own position in the list of screen class names. It also checks that
 * the launcher gallery is category 0 and index 0. The framework creates the activity, so Screen
 * reads its settings from static fields that start fills in before building it.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/** A dashboard list screen of the larger program, as this test needs one. */
	public static class Screen extends ActionBarListDashboardActivity {
		/**
		 * The screen reads these fields while it is created, so they must be set before
		 * buildActivity runs.
		 */
		static boolean hideActionBar;
		static String[] names;

		@Override
		protected boolean shouldHideActionBar() {
			return hideActionBar;
		}

		@Override
		protected boolean shouldShowAds() {
			return true;
		}

		@Override
		protected boolean isBackEnabled() {
			return true;
		}

		@Override
		public String[] getActivityClassNames() {
			return names;
		}

		@Override
		protected boolean checkLicense() {
			// Mode none passes the gate, so onCreate goes on to the content view and does not
			// finish.
			return new FeatureGate().isLicensed(this, "none");
		}

		@Override
		protected void setupContentView() {
			setContentView(R.layout.photo_index_main);
			// initViews comes after setContentView, because it works on the views that call puts
			// in place.
			initViews();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	}

	private static Screen start(boolean hideActionBar, String... names) {
		Screen.hideActionBar = hideActionBar;
		Screen.names = names;
		// setup takes the activity through create, start and resume, so the menu and views exist
		// when the tests inspect them.
		return Robolectric.buildActivity(Screen.class).setup().get();
	}

	private static boolean upArrowShown(Screen screen) {
		// Checks only the up-arrow bit of the action bar's display options.
		return (screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void menuSharesTheAppAndShowsAbout() {
		Screen screen = start(false, "Gallery95679");
		assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.about));
		assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.share));

		shadowOf(screen).clickMenuItem(R.id.share);
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Tribal Wallpapers https://play.google.com/store/apps/details?id=com.mivorio.dev649829.app636423", send.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(screen).clickMenuItem(R.id.about);
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Tribal Wallpapers", shadowOf(about).getTitle().toString());
		assertEquals("Version 1.0", shadowOf(about).getMessage().toString());

		// Home is expected to start the gallery, the first screen.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertEquals(Gallery95679.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void screenFindsItsIndexUnlessTheActionBarIsHidden() {
		Screen listed = start(false, "Gallery95679", "DashboardTest$Screen");
		// The screen's own class name is at position 1 of the list, so its index is 1; a list that
		// lacks the name gives -1.
		assertEquals(1, listed.selectedIndex);
		assertTrue(upArrowShown(listed));
		// The content ad slot ends GONE, because no ad handler ever displays.
		assertEquals(View.GONE, listed.findViewById(R.id.contentAdLayout).getVisibility());
		assertEquals(-1, start(false, "Gallery95679").selectedIndex);

		Screen hidden = start(true, "Gallery95679", "DashboardTest$Screen");
		// With the action bar hidden, the index stays -1 and no up arrow shows, even though the
		// name is in the list.
		assertEquals(-1, hidden.selectedIndex);
		assertEquals(false, upArrowShown(hidden));
	}

	@Test
	public void galleryIsTheFirstCategory() {
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		assertEquals(0, gallery.categoryId);
		assertEquals(0, ActivityUtil.getActivityIndex(gallery));
		// The gallery's content screen comes next in the class list, at index 1.
		assertEquals(1, ActivityUtil.getActivityIndex(Robolectric.buildActivity(Gallery95679_Content.class).setup().get()));
	}
}
