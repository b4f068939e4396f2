/*
 * Tests the "Set as wallpaper" action from the gallery's context menu and from the viewer's
 * options and context menus. It covers copying the photo to Pictures under unique names with a
 * media scan, a MediaStore row and an attach-data chooser; asking for storage permission, with an
 * explaining dialog, and acting on the answers; falling back to the system wallpaper picker;
 * setting the wallpaper directly with a confirming toast; and hiding the action where wallpapers
 * can't be set. Robolectric clears the app and file state between tests, but within one test
 * copies, broadcasts and inserts build up, which assertSetAs handles by consuming what it checks.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * Asset folder that holds the photos compared byte for byte against the copies.
	 */
	private static final String PHOTOS = "Gallery95679/gallery_636423_649829_95679/";
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	/**
	 * One application for the whole test, so the broadcasts, inserts and permissions recorded on
	 * it are shared by the gallery and the viewer.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private byte[] asset(String file) throws Exception {
		try (InputStream in = app.getAssets().open(PHOTOS + file)) {
			return in.readAllBytes();
		}
	}

	private static ViewGroup grid(Gallery95679 gallery) {
		return gallery.findViewById(R.id.recycler);
	}

	/** Checks the copy in Pictures, its MediaStore row and the "set as" chooser. */
	private void assertSetAs(Activity activity, String copyName, String file) throws Exception {
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tribal Wallpapers/" + copyName);
		// Equal bytes show the file is copied as it is, not decoded and encoded again.
		assertArrayEquals(asset(file), Files.readAllBytes(copy.toPath()));
		// Index 0 holds the scan broadcast only because the previous call cleared the list.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());
		shadowOf(app).clearBroadcastIntents();
		// getNextStartedActivity removes what it returns, so the next check sees only the next
		// chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The chooser wraps the attach-data intent as its EXTRA_INTENT.
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		// The data is a content URI under external images, the row the insert below created.
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
		assertEquals(copy.getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.DATA));
		// Clears the recorded inserts so the next check reads its own at index 0.
		shadowOf(app.getContentResolver()).getInsertStatements().clear();
	}

	@Test
	public void grantedCopiesUnderUniqueNamesAndOffersSetAs() throws Exception {
		// Granting the permission up front skips the request, so the copy happens straight away.
		shadowOf(app).grantPermissions(WRITE);
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		TestScreens.chooseContextItem(grid(gallery).getChildAt(0), "Set as wallpaper");
		assertSetAs(gallery, "wallpaper.jpg", "photo_01.jpg");
		TestScreens.chooseContextItem(grid(gallery).getChildAt(1), "Set as wallpaper");
		// Names count up while the earlier copies still exist in this test: the first tile gets
		// wallpaper.jpg, the second wallpaper1.jpg, and the viewer copy below wallpaper2.jpg.
		assertSetAs(gallery, "wallpaper1.jpg", "photo_02.jpg");

		Gallery95679_Content viewer = ViewerTest.openSecondPhoto().get();
		TestScreens.chooseContextItem(ViewerTest.page(viewer, 1).findViewById(R.id.photo), "Set as wallpaper");
		assertSetAs(viewer, "wallpaper2.jpg", "photo_02.jpg");
	}

	@Test
	public void permissionIsRequestedExplainedAndAnswered() throws Exception {
		Gallery95679_Content viewer = ViewerTest.openSecondPhoto().get();
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		// With no permission granted, the menu item asks for it with request code 2.
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] { WRITE }, shadowOf(viewer).getLastRequestedPermission().requestedPermissions);
		// Drains any activity started so far, so the assertNull below looks only at what the
		// answers start.
		shadowOf(viewer).getNextStartedActivity();
		viewer.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_DENIED });
		// An empty answer, with no permissions and no results, must start nothing, just as a
		// denial doesn't.
		viewer.onRequestPermissionsResult(2, new String[0], new int[0]);
		assertNull(shadowOf(viewer).getNextStartedActivity());
		viewer.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
		// The name is wallpaper.jpg since this is the test's first copy.
		assertSetAs(viewer, "wallpaper.jpg", "photo_02.jpg");

		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		// With a rationale due, choosing the item shows a dialog with the explaining text before
		// any request.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		TestScreens.chooseContextItem(grid(gallery).getChildAt(2), "Set as wallpaper");
		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
		rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the OK click posted, which makes the request with code 2.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		shadowOf(gallery).getNextStartedActivity();
		gallery.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
		// wallpaper1.jpg because the viewer's copy above already took wallpaper.jpg.
		assertSetAs(gallery, "wallpaper1.jpg", "photo_03.jpg");
	}

	@Test
	public void withoutSetAsTheSystemChooserOpens() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		// With activity checks on, starting an intent that nothing resolves fails, so the app's
		// choice depends on which handlers are registered.
		shadowOf(app).checkActivities(true);
		ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new android.content.pm.ActivityInfo();
		picker.activityInfo.packageName = "android";
		picker.activityInfo.name = "WallpaperPicker";
		// A system wallpaper picker is registered for ACTION_SET_WALLPAPER, and the test expects
		// it to be started from both screens.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		TestScreens.chooseContextItem(grid(gallery).getChildAt(0), "Set as wallpaper");
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
		Gallery95679_Content viewer = ViewerTest.openSecondPhoto().get();
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
	}

	@Test
	public void withNoChooserThePhotoIsSetDirectlyAndConfirmed() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		// Here no picker is registered, so the expected result is the photo set directly through
		// WallpaperManager.
		shadowOf(app).checkActivities(true);
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		TestScreens.chooseContextItem(grid(gallery).getChildAt(2), "Set as wallpaper");
		assertWallpaperSetAndConfirmed("photo_03.jpg");
		Gallery95679_Content viewer = ViewerTest.openSecondPhoto().get();
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertWallpaperSetAndConfirmed("photo_02.jpg");
	}

	private void assertWallpaperSetAndConfirmed(String file) throws Exception {
		byte[] bytes = asset(file);
		// The system wallpaper held by the shadow must match the decoded asset pixel by pixel.
		assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).sameAs(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		ShadowToast.reset();
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// The first wallpaper-changed broadcast after the app set the wallpaper brings the success
		// toast.
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		// Only the set that the app started is confirmed.
		ShadowToast.reset();
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aDeviceThatCannotSetWallpapersOffersNoWallpaperItem() throws Exception {
		// With wallpapers unsupported, the action is left out of the menus instead of failing
		// later.
		shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(false);
		Gallery95679 gallery = Robolectric.buildActivity(Gallery95679.class).setup().get();
		ContextMenu menu = TestScreens.contextMenu(grid(gallery).getChildAt(0));
		// Only the Share item stays on a gallery tile.
		assertEquals(1, menu.size());
		assertEquals("Share", menu.getItem(0).getTitle().toString());
		Gallery95679_Content viewer = ViewerTest.openSecondPhoto().get();
		assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
		// The photo's context menu in the viewer also keeps one item.
		assertEquals(1, TestScreens.contextMenu(ViewerTest.page(viewer, 1).findViewById(R.id.photo)).size());
	}
}
