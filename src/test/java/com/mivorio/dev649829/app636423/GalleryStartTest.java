/*
 * Boots the launcher gallery under Robolectric with native graphics and waits for its thumbnails.
 * It then saves a screenshot and checks that each grid cell holds exactly the decoded asset. A
 * second test checks that the licence gate passes only mode none.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/**
 * Starts the app on its launcher screen. Run alone, it is the README's start command: the screen
 * goes to target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStartTest {

	@Test
	public void startsOnTheGridWithEveryThumbnailAndNoAdSpace() throws Exception {
		Gallery95679 activity = Robolectric.buildActivity(Gallery95679.class).setup().get();
		assertFalse(activity.isFinishing());
		// Thumbnails arrive through a background decode and a main-thread callback, so the test
		// waits for them before it saves or compares.
		TestScreens.waitForBitmaps(activity);
		TestScreens.save(activity, "target/gallery.png");

		String[] files = activity.getResources().getStringArray(R.array.Gallery95679_photo_index_files);
		View grid = activity.findViewById(R.id.recycler);
		// There must be one grid child for each file in the photo index array, so every cell has
		// been laid out.
		assertEquals(files.length, ((android.view.ViewGroup) grid).getChildCount());
		for (int i = 0; i < files.length; i++) {
			ImageView thumbnail = ((android.view.ViewGroup) grid).getChildAt(i).findViewById(R.id.thumbnail);
			try (InputStream in = activity.getAssets().open("Gallery95679/gallery_636423_649829_95679/" + files[i])) {
				// sameAs compares size, config and pixels, so each thumbnail must match its asset
				// decoded at full size.
				assertTrue(BitmapFactory.decodeStream(in).sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
			}
			// The callback clears the tag once the bitmap is in.
			assertNull(thumbnail.getTag());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
	}

	@Test
	public void licenceModeNonePassesAndAnyOtherIsRefused() {
		MivorioActivity.FeatureGate gate = new MivorioActivity.FeatureGate();
		assertTrue(gate.isLicensed(null, "none"));
		assertTrue(gate.isAllowed(null, "none"));
		// Any mode other than none is refused; "server" is the example here.
		assertFalse(gate.isLicensed(null, "server"));
		assertFalse(gate.isAllowed(null, "server"));
	}
}
