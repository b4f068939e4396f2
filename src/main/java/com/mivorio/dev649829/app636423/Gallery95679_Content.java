/*
 * Shows a swipeable pager of bundled gallery photos and offers share, caption toggle and
 * set-as-wallpaper actions for the current page. Photo paths, titles and captions come from three
 * parallel string arrays indexed by page position. The inner adapter builds one viewer fragment
 * per position and keeps a weak reference to it, so a caption change can reach every live page.
 * The wallpaper action checks storage permission, copies the asset into the public Pictures
 * directory, registers it with the media store and offers an attach-data chooser, falling back to
 * setting the wallpaper stream directly. A registered receiver shows a toast when a wallpaper
 * change arrives while a direct set is pending.
 */
package com.mivorio.dev649829.app636423;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery95679_Content extends MivorioActivity implements ViewPager.e {
	/**
	 * Used as the permission request code and matched again in onRequestPermissionsResult; the
	 * rationale dialog reads it back through permissionRequestCode.
	 */
	private static final int REQUEST_PERMISSION_WRITE = 2;
	/**
	 * Static, so every instance of this activity asks the same gate in checkLicense.
	 */
	private static MivorioActivity.FeatureGate sharedState = new MivorioActivity.FeatureGate();

	/*
	 * A PagerAdapter for use with the photo view pager.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Keyed by page position and holding only weak references, so the adapter never keeps a
		 * dropped fragment alive. Entries are replaced in instantiateItem and cleared, not
		 * removed, in destroyItem, so a position that was seen can keep an empty reference.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position, final Object object) {
			super.destroyItem(container, position, object);

			// Cleared after the superclass drops the fragment, so the caption loop in
			// onOptionsItemSelected gets null for this position and skips it.
			final WeakReference<Fragment> photo = this.fragmentRefs.get(position);
			if (photo != null)
				photo.clear();
		}

		@Override
		public final int getCount() {
			// The count follows the file-name array; getItem indexes the title and caption arrays
			// by the same position, so those arrays need at least this many entries.
			return getResources().getStringArray(R.array.Gallery95679_photo_files).length;
		}

		@Override
		public final Fragment getItem(final int which) {
			// Stays null when resources or any of the three arrays is missing.
			PhotoViewerFragment res = null;
			final Resources resources = getResources();
			if (resources != null) {
				final String[] fileNames  = resources.getStringArray(R.array.Gallery95679_photo_files);
				final String[] photoNames  = resources.getStringArray(R.array.Gallery95679_photo_titles);
				final String[] photoCaptions  = resources.getStringArray(R.array.Gallery95679_photo_captions);
				// Passes the current caption state and the shared bitmap loader, so a newly built
				// page matches the pages already showing.
				if ((fileNames != null) && (photoNames != null) && (photoCaptions != null))
					res = PhotoViewerFragment.newInstance("Gallery95679/gallery_636423_649829_95679/" + fileNames[which], photoNames[which], photoCaptions[which], Gallery95679_Content.this.captionsShown, Gallery95679_Content.this.imageCache);
			}
			return res;
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			// The superclass can hand back a fragment it already holds for this position instead
			// of calling getItem; either way the map entry is refreshed to point at the returned
			// fragment.
			final Object item = super.instantiateItem(container, position);
			if (item != null) {
				final PhotoViewerFragment itemFragment = (PhotoViewerFragment) item;
				final WeakReference<Fragment> photo = this.fragmentRefs.get(position);
				if (photo != null)
					photo.clear();
				this.fragmentRefs.put(position, new WeakReference<Fragment>(itemFragment));
			}
			return item;
		}
	}

	/*
	 * A BroadcastReceiver that waits for changes to the wallpaper and then notifies the user.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {

		@SuppressWarnings ("synthetic-access")
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// Only reacts when this activity started a direct wallpaper set, so changes made
			// elsewhere show no toast; resetting the flag keeps a second broadcast silent.
			if (Gallery95679_Content.this.wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				Gallery95679_Content.this.wallpaperPending = false;
			}
		}
	}

	int selectedIndex = -1;

	// The view pager for this activity
	PhotoViewPager pager;

	// The photo view pager adapter
	PhotoPagerAdapter pagerAdapter;

	// The permission request code for storage access
	private int permissionRequestCode;
	// true if the incoming intent should be used for scrolling, false if not
	private boolean scrollToIntentIndex = true;
	// true if the wallpaper option is to be shown, false if not
	private boolean wallpaperEnabled = !DeviceCheck.isRestricted();
	// true if the share option is to be shown, false if not
	private boolean shareEnabled = true;
	// true if captions can be shown, false if not
	private boolean captionsAllowed = true;
	// The wallpaper change receiver
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	// The ad helper
	private AdController adHelper = null;
	// true if a wallpaper set operation is still pending, false if not
	private boolean wallpaperPending = false;
	// The current state of whether captions are shown
	private boolean captionsShown = this.captionsAllowed;
	// The image cache handed to each photo fragment
	private BitmapLoader imageCache = null;

	/**
	 * Returns null when the position has no asset path. The returned URI is chosen before the copy
	 * is made, so callers check that the file exists, as setAsWallpaper does before inserting it
	 * into the media store.
	 */
	private Uri saveToPictures(final int position, final boolean setAsWallpaper) {
		Uri res = null;
		final String path = this.getPhotoAssetPath(position);
		if (path != "") {
			res = this.saveUriToPicturesDir(Uri.parse(path), setAsWallpaper);
		}
		return res;
	}

	/**
	 * Copies an asset into a subfolder of the public Pictures directory under a name that does not
	 * collide and returns its file URI. For a wallpaper the base name is always "wallpaper" with
	 * the asset's extension, so repeated sets give wallpaper.jpg, then wallpaper1.jpg, then
	 * wallpaper2.jpg.
	 */
	private Uri saveUriToPicturesDir(final Uri photoUri, final boolean setAsWallpaper) {
		Uri res = null;
		if (photoUri != null) {
			final String lastSegment = photoUri.getLastPathSegment();
			final String ext = lastSegment.substring(lastSegment.lastIndexOf("."));
			String fName = null;
			String fileExt = null;
			if (setAsWallpaper) {
				if ((lastSegment == null) || ("".equals(lastSegment))) {
					fName = "wallpaper";
					fileExt = ".jpg";
				} else {
					fileExt = lastSegment.substring(lastSegment.lastIndexOf("."));
					fName = "wallpaper";
				}
			} else {
				if ((lastSegment == null) || ("".equals(lastSegment))) {
					fName = "image";
					fileExt = ".jpg";
				} else {
					fileExt = ext;
					fName = lastSegment;
				}
			}
			// getExternalStoragePublicDirectory exists from Froyo on; older releases build the
			// same Pictures path by hand from the storage root.
			final File picDir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Tribal Wallpapers");
			else
				picDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Tribal Wallpapers");
			if (!picDir.exists()) {
				picDir.mkdirs();
			}
			String idirPath = picDir.getAbsolutePath();
			if (idirPath != null) {
				idirPath = Gallery95679_Content.uniqueFileUri(idirPath, fName, fileExt);
			}
			File dest = null;
			if (idirPath != null) {
				res = Uri.parse(idirPath);
				if (res != null) {
					dest = new File(res.getPath());
				}
			}
			if (dest != null) {
				AssetFileDescriptor afd;
				try {
					// AssetManager.openFd works only for assets stored uncompressed in the
					// package; its IOException lands in the catch below.
					afd = getResources().getAssets().openFd(photoUri.toString());
					Gallery95679_Content.copyAssetToFile(afd, dest);
					// Tell the media scanner about the new file so that it is
					// immediately available to the user.
					final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					// The scan request uses the same file URI that is returned to the caller.
					mediaScanIntent.setData(res);
					sendBroadcast(mediaScanIntent);
				} catch (final IOException ioEx) {
					ioEx.printStackTrace();
					// A partial copy is removed, so the caller finds no file to offer.
					dest.delete();
				}
			}
		}
		return res;
	}

	private static String uniqueFileUri(final String dirName, final String baseName, final String extension) {
		String res = "";
		int i = 0;
		String test = baseName + extension;
		File testFile = new File(dirName, test);
		while (testFile.exists()) {
			i++;
			test = baseName + i + extension;
			testFile = new File(dirName, test);
		}
		res = "file://" + dirName + File.separator + test;
		return res;
	}

	/**
	 * Out-of-range positions are ignored, which covers position + 1 past the last page when a(int,
	 * float) asks for the following page.
	 */
	private void refreshPhotoFragment(final int position, final boolean showCaptions, final boolean imageChanged) {
		if ((position >= 0) && (position < this.pagerAdapter.getCount())) {
			// instantiateItem returns the fragment the adapter already holds for this position, so
			// this normally updates the live page rather than a new one.
			final PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
			if (fragment != null) {
				fragment.updateCaption(showCaptions, imageChanged);
			}
		}
	}

	/**
	 * Streams the asset through an 8192-byte buffer until read returns -1. Errors are logged and
	 * rethrown so saveUriToPicturesDir can delete the partial file; both streams are closed in
	 * finally, input first.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor assetFd, final File dest) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			final byte[] buffer = new byte[8192];
			int bytesRead;
			is = new BufferedInputStream(assetFd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dest));
			while ((bytesRead = is.read(buffer)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
		} catch (final IOException ioEx) {
			ioEx.printStackTrace();
			throw ioEx;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (final IOException ioEx) {
				ioEx.printStackTrace();
				throw ioEx;
			}
		}
	}

	/**
	 * Returns a chooser around an ACTION_SEND of JPEG data, or null when sharing is off or the
	 * position has no asset path.
	 */
	private Intent createShareIntent(final int position) {
		Intent res = null;
		if (this.shareEnabled) {
			Intent actualIntent = null;
			if (this.shareEnabled) {
				actualIntent = new Intent(Intent.ACTION_SEND);
				actualIntent.setType("image/jpeg");
				final String assetPath = this.getPhotoAssetPath(position);
				Uri extraStream = null;
				if (assetPath != "") {
					// The stream points at this package's content provider with the asset path
					// appended, so the receiving app reads the bundled image through the provider
					// rather than from a file on storage.
					extraStream = Uri.parse("content://com.mivorio.dev649829.app636423.provider.FileAssetProvider/" + assetPath);
					actualIntent.putExtra(Intent.EXTRA_STREAM, extraStream);
				} else {
					actualIntent = null;
				}
			}
			if (actualIntent != null) {
				res = Intent.createChooser(actualIntent, getString(R.string.share_using));
			}
		}
		return res;
	}

	/**
	 * Maps a page position to its asset path under the gallery folder, returning an empty string
	 * for a negative or too-large position; callers test for that empty result.
	 */
	private String getPhotoAssetPath(final int position) {
		String res = "";
		final String[] fileNames  = getResources().getStringArray(R.array.Gallery95679_photo_files);
		if ((position >= 0) && (position < fileNames.length)) {
			final String fName = fileNames[position];
			if (fName != "") {
				res = "Gallery95679/gallery_636423_649829_95679/" + fName;
			}
		}
		return res;
	}

	/**
	 * Sets the photo at the given <code>position</code> as the wallpaper
	 *
	 * @param position The position of the photo to set as the wallpaper
	 */
	private void setAsWallpaper(final int position) {
		if (this.wallpaperEnabled) {
			// On Gingerbread or later, or when WallpaperCompat reports support, the photo is
			// copied to Pictures, found or inserted in the media store and offered through an
			// attach-data chooser; only when no activity handles that chooser does it fall back to
			// WallpaperCompat's chooser or a direct setStream. Otherwise the else branch calls
			// setStream directly.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperCompat.hasSetAsSupport()) {
				if (this.wallpaperEnabled) {
					final String assetFile = this.getPhotoAssetPath(position);
					if (assetFile != "") {
						// Make a copy of the wallpaper image in the pictures dir.
						final Uri saved = this.saveToPictures(position, this.wallpaperEnabled);
						final File picture = new File(saved.getPath());
						final String path = picture.getAbsolutePath();
						final String projection[] = { MediaStore.Images.Media._ID };
						// Looks for an existing media store row whose _data column equals the
						// saved path, so a file the scanner already indexed is reused instead of
						// inserted again.
						final String selection = "_data=? ";
						final String selectionArgs[] = { path };
						Uri insertedUri = null;
						final Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
								selectionArgs, null);
						// moveToFirst returns false when no row matched, which sends control to
						// the insert branch.
						if ((cursor != null) && (cursor.moveToFirst())) {
							final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
							insertedUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									String.valueOf(id));
						} else if (picture.exists()) {
							// Inserts only when the copy exists; if it is missing, insertedUri
							// stays null and no chooser is shown.
							final ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, path);
							insertedUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}

						if (insertedUri != null) {
							final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(insertedUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							final Intent chooser = Intent.createChooser(intent,
									getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (final ActivityNotFoundException anfe) {
								// Reached only when no activity can take the attach-data chooser.
								if (WallpaperCompat.canUseChooser()) {
									WallpaperCompat.openChooser(this);
								} else {
									try {
										if (assetFile != "") {
											try {
												// The flag is set before setStream so the
												// WALLPAPER_CHANGED broadcast finds it; an
												// exception resets it.
												this.wallpaperPending = true;
												try (final InputStream wallpaperIS = this.getResources().getAssets().open(assetFile)) {
													WallpaperManager.getInstance(this).setStream(wallpaperIS);
												}
											} catch (final IOException io) {
												this.wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException nullError)
									{
										// Resets the pending flag and shows the same failure toast
										// as the IOException branch.
										this.wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					}
				}
			} else {
				if (this.wallpaperEnabled) {
					final String wallpaper = this.getPhotoAssetPath(position);
					if (wallpaper != "") {
						try {
							this.wallpaperPending = true;
							try (final InputStream wallpaperIS = this.getResources().getAssets().open(wallpaper)) {
								WallpaperManager.getInstance(this).setStream(wallpaperIS);
							}
						} catch (final IOException io) {
							this.wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}

	/**
	 * Stores the request code for the rationale dialog, then either asks for write storage
	 * permission, showing an explanation dialog first when the system recommends one, or, when
	 * permission is already granted, goes straight to setAsWallpaper for the current page. After a
	 * request the flow continues in onRequestPermissionsResult.
	 */
	private void requestStoragePermission() {
		this.permissionRequestCode = REQUEST_PERMISSION_WRITE;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// We don't have permissions yet.  Check if the system is recommending we explain to the
			// user what we want.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				// The system thinks that we should explain to the user what we're asking for.
				final String message = getString(R.string.file_save_permission_request);

				final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						// Any button other than the positive one leaves the permission
						// unrequested.
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Gallery95679_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									Gallery95679_Content.this.permissionRequestCode);
							break;
						}
					}
				};
				final android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
				builder.b(message).a(listener).b(listener).a().show();
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE);
			}
		} else {
			this.setAsWallpaper(this.pager.getCurrentItem());
		}
	}

	@Override
	public final void a(final int position) {
	}

	@Override
	public final void a(final int position, final float positionOffset) {
		// Refreshes the page at position and the one after it without marking the image changed;
		// refreshPhotoFragment ignores position + 1 when it passes the last page.
		this.refreshPhotoFragment(position, this.captionsShown, false);
		this.refreshPhotoFragment(position + 1, this.captionsShown, false);
	}

	@Override
	protected final boolean isBackEnabled() {
		return true;
	}

	@Override
	public final void b(final int position) {
		this.pager.activeListener = null;
		this.refreshPhotoFragment(position, this.captionsShown, false);
	}

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final boolean checkLicense() {
		// Delegates to the static gate shared by every instance, passing "none" as its second
		// argument.
		return sharedState.isAllowed(this, "none");
	}

	@Override
	protected final void setupContentView() {
		this.setContentView(R.layout.photo_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		boolean res;
		final int position = this.pager.getCurrentItem();
		if (position != -1) {
			// Group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for share.
			// Group 2 is consumed without any action.
			switch (item.getGroupId()) {
			case 1:
				if (this.wallpaperEnabled) {
					// Goes through the permission check, which calls setAsWallpaper itself when
					// storage permission is already granted.
					this.requestStoragePermission();
				}
				res = true;
				break;
			case 2:
				res = true;
				break;
			case 3:
				if (this.shareEnabled) {
					final Intent shareIntent = this.createShareIntent(position);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				res = true;
				break;
			default:
				res = super.onContextItemSelected(item);
				break;
			}
		}
		else
			res = super.onContextItemSelected(item);
		return res;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initViews();
		// Caption state comes from the saved bundle, defaulting to true when the key is absent,
		// and otherwise from captionsAllowed.
		if (savedInstanceState != null) {
			this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			this.captionsShown = this.captionsAllowed;
		}
		// Created before the adapter is attached, so fragments built by getItem receive the loader
		// rather than null.
		this.imageCache = BitmapLoader.getInstance(this);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		this.registerReceiver(this.wallpaperReceiver, filter);
		this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
		this.pager = this.findViewById(R.id.pager);
		// Converts 20 dp to pixels for the current density, for example 40 px at a density of 2.0.
		final int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
		this.pager.setPageMargin(pageMarginPx);
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setOnPageChangeListener(this);

		// scrollToIntentIndex is never changed from true in this class; a missing index_position
		// extra, or one of -1, leaves the pager where it is, and any other index is shown without
		// animation.
		if (this.scrollToIntentIndex) {
			int index = -1;
			final Bundle extras = getIntent().getExtras();
			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				this.pager.setCurrentItem(index, false);
			}
		}

		final LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
		AdManager.showContentAd(this, contentAdLayout);
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (this.wallpaperEnabled) {
			menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}
		if (this.shareEnabled) {
			menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// Removes inflated items for features this activity has turned off. The share item is
			// added in code, always shown as an action and tinted white.
			if (!this.captionsAllowed) {
				menu.removeItem(R.id.captions);
			}
			if (!this.wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (this.shareEnabled) {
			final MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareMenuItem != null) {
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
				MenuIconTinter.tint(shareMenuItem, Color.WHITE);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		this.unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean res = true;
		switch (item.getItemId()) {
		case R.id.share:
			final Intent shareIntent = this.createShareIntent(this.pager.getCurrentItem());
			if (shareIntent != null) {
				startActivity(shareIntent);
			}
			break;
		case R.id.captions:
			// Flips the caption state, updates the current page with imageChanged set, then walks
			// every position and updates any other live fragment found through the adapter's weak
			// references with imageChanged false; positions with no reference or a cleared one are
			// skipped.
			this.captionsShown = !this.captionsShown;
			final int position = this.pager.getCurrentItem();
			this.refreshPhotoFragment(position, this.captionsShown, true);
			for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
				final WeakReference<Fragment> fragmentRef = this.pagerAdapter.fragmentRefs.get(i);
				final PhotoViewerFragment fragment = (PhotoViewerFragment) (fragmentRef != null ? fragmentRef
						.get() : null);
				if ((i != position) && (fragment != null)) {
					fragment.updateCaption(this.captionsShown, false);
				}
			}
			break;
		case R.id.set_as_wallpaper:
			// Same permission-gated path as the context menu's wallpaper entry.
			this.requestStoragePermission();
			break;
		default:
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
		case REQUEST_PERMISSION_WRITE:
			// Check the results of the permission request
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				this.setAsWallpaper(this.pager.getCurrentItem());
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Uses the same key and default as onCreate, and is read before the superclass
			// restores its state.
			this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saved under the key that onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", this.captionsShown);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
