/*
 * Checks photo sharing under Robolectric. The grid's context menu, the viewer's context menu and
 * the viewer's share action must each start a chooser around an image/jpeg send. That send's
 * stream is the photo's URI on the app's asset provider. The provider itself must serve the
 * asset's bytes, type and metadata row, and must report a missing asset.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	private static final String PHOTOS = "Gallery95679/gallery_636423_649829_95679/";
	/**
	 * A shared photo's URI is this provider prefix followed by the asset path.
	 */
	private static final String PROVIDER = "content://com.mivorio.dev649829.app636423.provider.FileAssetProvider/";

	private static void assertSharesPhoto(Activity activity, String file) {
		// Takes the next started activity, so each share must be checked before another activity
		// starts.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// For the third grid cell the expected stream is PROVIDER + PHOTOS + "photo_03.jpg".
		assertEquals(Uri.parse(PROVIDER + PHOTOS + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void gridContextMenuSharesThatPhoto() throws Exception {
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		// Child 2 is the third cell, which holds photo_03.jpg.
		TestScreens.chooseContextItem(((ViewGroup) gallery.findViewById(R.id.recycler)).getChildAt(2), "Share");
		assertSharesPhoto(gallery, "photo_03.jpg");
	}

	@Test
	public void viewerSharesTheCurrentPhotoFromContextMenuAndActionBar() throws Exception {
		// The viewer is opened on its second photo, page 1, so both shares must name photo_02.jpg.
		Gallery95679_Content viewer = ViewerTest.openSecondPhoto().get();
		TestScreens.chooseContextItem(ViewerTest.page(viewer, 1).findViewById(R.id.photo), "Share");
		assertSharesPhoto(viewer, "photo_02.jpg");

		Drawable icon = shadowOf(viewer).getOptionsMenu().findItem(R.id.share).getIcon();
		Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, 48, 48);
		// Draws the share icon at 48 by 48 and expects a white centre pixel, so the action bar
		// icon must show white.
		icon.draw(new Canvas(drawn));
		assertEquals(Color.WHITE, drawn.getPixel(24, 24));
		shadowOf(viewer).clickMenuItem(R.id.share);
		assertSharesPhoto(viewer, "photo_02.jpg");
	}

	@Test
	public void providerServesTheSharedAssetToAnotherApp() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = Uri.parse(PROVIDER + PHOTOS + "photo_01.jpg");
		byte[] asset;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + "photo_01.jpg")) {
			asset = in.readAllBytes();
		}
		// The type must come out as image/jpeg, and both the plain open and the typed open must
		// return the asset's exact bytes.
		assertEquals("image/jpeg", resolver.getType(uri));
		try (InputStream in = resolver.openInputStream(uri)) {
			assertArrayEquals(asset, in.readAllBytes());
		}
		try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
			assertArrayEquals(asset, in.readAllBytes());
		}
		try (Cursor row = resolver.query(uri, null, null, null, null)) {
			row.moveToFirst();
			assertEquals("photo_01.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
			// The row's size must equal the asset's byte length.
			assertEquals(asset.length, row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)));
			assertEquals("image/jpeg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
		}
	}

	@Test
	public void providerReportsAMissingAsset() {
		Uri missing = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
		try {
			RuntimeEnvironment.getApplication().getContentResolver().openInputStream(missing);
			fail();
		} catch (FileNotFoundException e) {
			// The message must carry the full URI of the missing asset.
			assertEquals("Unable to open file: " + missing, e.getMessage());
		}
		// Without a length the row leaves the size column out.
		try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(missing, null, null, null, null)) {
			// The query still returns a cursor for the missing asset, and getColumnIndex gives -1
			// for the column it lacks.
			assertEquals(-1, row.getColumnIndex(MediaStore.MediaColumns.SIZE));
		}
	}
}
