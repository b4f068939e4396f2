/*
 * Shows the activity's bundled image assets as a grid of square thumbnails and lets the user open,
 * share or set each one as wallpaper. A tap starts the content activity at the tapped position. A
 * long press builds a context menu whose item id is the adapter position and whose group id picks
 * the action. Setting the wallpaper passes through a storage-permission check, with pendingItemId
 * holding the position meanwhile. It then either writes straight to WallpaperManager or copies the
 * asset into Pictures and hands a MediaStore Uri to a chooser. wallpaperPending links those writes
 * to WallpaperReceiver, which shows the success toast.
 */
package com.mivorio.dev649829.app636423;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery95679 extends MivorioActivity
{
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter photoAdapter;

	/**
	 * Holds -1 until onCreate fills it from ActivityUtil.getActivityIndex.
	 */
	int categoryId = -1;

	private int lastIndex = -1;

	/**
	 * Fixed when the activity is built; it decides whether the context menu offers a wallpaper
	 * entry and whether setAsWallpaper does anything.
	 */
	private boolean canSetWallpaper = !DeviceCheck.isRestricted();
	private boolean canShare = true;
	/**
	 * Set just before a WallpaperManager write and cleared on failure, or by WallpaperReceiver
	 * once the change broadcast arrives.
	 */
	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Set to 2 before any permission request; onRequestPermissionsResult only acts on that value.
	 */
	int permissionRequestCode;

	/**
	 * Computed in onCreate before the adapter exists, because each PhotoViewHolder reads it to
	 * size its thumbnail.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;

	/**
	 * 1 gives a grid with spacing decoration; 0 or any other value gives a plain vertical list.
	 */
	private int layoutMode = 1;

	/**
	 * Carries the chosen adapter position across the asynchronous permission dialog and request.
	 */
	private int pendingItemId;

	private static MivorioActivity.FeatureGate featureGate = new MivorioActivity.FeatureGate();

	private Uri copyAssetToPictures(int position, boolean wallpaper)
	{
		String assetPath = getAssetPath(position);

		if(assetPath != "")
		{
			Uri assetUri = Uri.parse(assetPath);

			if(assetUri != null)
			{
				String assetFileName = assetUri.getLastPathSegment();

				// The extension keeps its dot, and the name must contain one, since lastIndexOf
				// returns -1 otherwise and substring then throws.
				String assetExtension = assetFileName.substring(assetFileName.lastIndexOf("."));

				if(wallpaper)
				{
					if(assetFileName == null || "".equals(assetFileName) )
					{
						assetFileName = "wallpaper";
						assetExtension = ".jpg";
					}
					else
					{
						assetExtension = assetFileName.substring(assetFileName.lastIndexOf("."));
						assetFileName = "wallpaper";
					}
				}
				else
				{
					if(assetFileName == null || "".equals(assetFileName))
					{
						assetFileName = "image";
						assetExtension = ".jpg";
					}
				}

				// The pictures go in a "Tribal Wallpapers" subfolder; before Froyo the public
				// Pictures path is built by hand from the storage root.
				File destinationFolder;

				// Make sure the destination folder exists.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					destinationFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), java.io.File.separator + "Tribal Wallpapers");
				}
				else
				{
					destinationFolder = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + "Pictures" + java.io.File.separator + "Tribal Wallpapers");
				}

				// If mkdirs fails, the FileOutputStream in copyStream throws and the IOException
				// branch below handles it.
				if (!destinationFolder.exists())
				{
					//noinspection ResultOfMethodCallIgnored
					destinationFolder.mkdirs();
				}

				String destFile = destinationFolder.getAbsolutePath();

				// Get a unique file Uri from the folder and filename.
				if (destFile != null)
				{
					destFile = uniqueFileUri(destFile, assetFileName, assetExtension);
				}

				Uri destUri = null;
				File dataFile = null;

				if (destFile != null)
				{
					destUri = Uri.parse(destFile);

					if (destUri != null)
					{
						dataFile = new File(destUri.getPath());
					}
				}

				if (dataFile != null)
				{
					try
					{
						Resources res = getResources();
						AssetFileDescriptor input = res.getAssets().openFd(assetPath);
						copyStream(input, dataFile);

						// Tell the MediaScanner service that we added a file.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
					}
					catch (IOException e)
					{
						e.printStackTrace();
						// A partial copy is removed, so the caller finds no file to offer.
						dataFile.delete();
					}
				}

				return destUri;
			}
		}

		return null;
	}

	/**
	 * Maps an adapter position to an asset path through the Gallery95679_photo_files array,
	 * returning an empty string for a blank entry. The position must lie inside the array, or the
	 * lookup throws.
	 */
	private String getAssetPath(int position)
	{
		String assetPath = "";

		Resources res = getResources();
		String[] imageFiles = res.getStringArray(R.array.Gallery95679_photo_files);

		if(!"".equals(imageFiles[position]))
		{
			assetPath = "Gallery95679/gallery_636423_649829_95679/" + imageFiles[position];
		}

		return assetPath;
	}

	private static String uniqueFileUri(String path, final String filename, final String extension)
	{
		String destFilename = filename  + extension;

		File destFile = new File(path, destFilename);

		int count = 0;

		while(destFile.exists())
		{
			count++;
			destFilename = filename + count + extension;
			destFile = new File(path, destFilename);
		}

		return "file://" + path + File.separator + destFilename;
	}

	/**
	 * Copies in 8 KB chunks through buffered streams and closes them in finally, so they are
	 * closed after a full copy and after a failed one; read or write errors are printed and
	 * rethrown to the caller.
	 */
	private static void copyStream(final AssetFileDescriptor input, final File dest) throws IOException
	{
		InputStream is = null;
		OutputStream os = null;

		try
		{
			byte[] buffer = new byte[8192];
			int count;
			is = new BufferedInputStream(input.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dest));

			while((count = is.read(buffer)) != -1)
			{
				os.write(buffer, 0, count);
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if(is != null)
				{
					is.close();
				}

				if(os != null)
				{
					os.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Before Gingerbread on unrestricted devices, the asset stream goes straight to
	 * WallpaperManager. Otherwise the asset is copied to Pictures, resolved to a MediaStore
	 * content Uri and offered through an ATTACH_DATA chooser, with fallbacks if no chooser
	 * activity exists.
	 */
	private void setAsWallpaper(int position)
	{
		// Check if allowed.
		if(!canSetWallpaper)
		{
			return;
		}

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !DeviceCheck.isRestricted())
		{
			String assetPath = getAssetPath(position);

			if(assetPath != "")
			{
				try
				{
					// Set before setStream so the WALLPAPER_CHANGED broadcast that the write
					// produces finds it true and shows the success toast.
					wallpaperPending = true;

					// Use the built-in wallpaper method, which may allow cropping.
					Resources res = getResources();
					try (InputStream input = res.getAssets().open(assetPath))
					{
						WallpaperManager.getInstance(this).setStream(input);
					}
				}
				catch(IOException e)
				{
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
		else
		{
			// Use the picture viewer to set the wallpaper.
			if(canSetWallpaper)
			{
				String assetPath = getAssetPath(position);

				if(assetPath != "")
				{
					// canSetWallpaper is true here, so it acts as the wallpaper flag and the copy
					// is named "wallpaper".
					Uri copiedPictureUri = copyAssetToPictures(position, canSetWallpaper);

					Uri dataUri = null;
					File file = new File(copiedPictureUri.getPath());
					String path = file.getAbsolutePath();
					ContentResolver cr = getContentResolver();
					// Looks for an existing MediaStore row whose DATA column equals the copied
					// path and reuses its id; if none is found but the file exists, it inserts a
					// row to get a content Uri.
					Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{path}, null);
					if (cursor != null && cursor.moveToFirst())
					{
						int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
						int id = cursor.getInt(idIndex);
						dataUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					}
					else if (file.exists())
					{
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, path);
						dataUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					// The cursor is closed whichever branch ran above.
					if (cursor != null)
					{
						cursor.close();
					}

					if(dataUri != null)
					{
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(dataUri, "image/*");
						intent.putExtra("mimeType", "image/*");

						String chooserTitle = getString(R.string.set_as_chooser_title);

						Intent wrapedIntent = Intent.createChooser(intent, chooserTitle);
						// NEW_TASK lets the chooser start in its own task.
						wrapedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try
						{
							startActivity(wrapedIntent);
						}
						catch(ActivityNotFoundException e)
						{
							// If there is no chooser available use the WallpaperCompat class to start it.
							if(WallpaperCompat.canUseChooser())
							{
								WallpaperCompat.openChooser(this);
							}
							else
							{
								// Fall back to standard wallpaper setting (and thus cropping).
								// Attempt to load the image resource.
								try
								{
									if(assetPath != "")
									{
										wallpaperPending = true;

										// Use the built-in wallpaper method, which may allow cropping.
										Resources res = getResources();
										try (InputStream input = res.getAssets().open(assetPath))
										{
											WallpaperManager.getInstance(this).setStream(input);
										}
									}
								}
								catch(IOException ioe)
								{
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
								catch(NullPointerException npe)
								{
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected final boolean isBackEnabled()
	{
		// Always false for this screen.
		return false;
	}

	@Override
	public final String[] getActivityClassNames()
	{
		Resources res = getResources();

		return res.getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final boolean checkLicense()
	{
		// Uses the shared static FeatureGate with the key "none".
		return featureGate.isLicensed(this, "none");
	}

	@Override
	protected final void setupContentView()
	{
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * The item id is the adapter position set in onCreateContextMenu, and the group picks the
	 * action: 1 sets the wallpaper, 3 shares, 2 does nothing, and other groups go to super. An
	 * item id of -1 also goes to super.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean result = true;

		int itemId = item.getItemId();

		switch (itemId)
		{
			case -1:
				result = super.onContextItemSelected(item);
				break;

			default:
				switch(item.getGroupId())
				{
					case 1:
						// Save/set wallpaper.
						if(canSetWallpaper)
						{
							// Both values are stored before any asynchronous step, so the
							// permission callback can finish the same request.
							permissionRequestCode = 2;
							pendingItemId = itemId;

							// Check if we can write to external storage.
							if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
							{
								// Should we show an explanation?
								if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
								{
									String message = getString(R.string.file_save_permission_request);
									DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											switch(which)
											{
												// The positive button repeats the request with the
												// same code, so the result still reaches the case 2
												// branch of onRequestPermissionsResult.
												case DialogInterface.BUTTON_POSITIVE:
												{
													ActivityCompat.requestPermissions(Gallery95679.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
													break;
												}
												case DialogInterface.BUTTON_NEGATIVE:
													break;
											}
										}
									};

									// Show an explanation to the user *asynchronously* -- don't block this thread waiting for the user's response!
									// After the user sees the explanation, try again to request the permission.
									new android.support.v7.app.c.a(this)
											.b(message)
											.a(listener)
											.b(listener)
											.a()
											.show();
								}
								else
								{
									ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								}
							}
							else
							{
								// Permission has already been granted.
								setAsWallpaper(pendingItemId);
							}
						}
						break;
					case 2:
						break;
					case 3:
						// Send.
						if(canShare)
						{
							Intent intent = null;

							// Send image.
							if(canShare)
							{
								Intent sendIntent = new Intent(Intent.ACTION_SEND);
								sendIntent.setType("image/jpeg");

								String assetPath = getAssetPath(itemId);

								if(assetPath != "")
								{
									// Sharing points at the asset through a content Uri under the
									// app's provider authority, so nothing is copied and no
									// storage permission is requested on this path.
									sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev649829.app636423.provider.FileAssetProvider/" + assetPath));
									intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
								}
							}

							if(intent != null)
							{
								startActivity(intent);
							}
						}
						break;
					default:
						result = super.onContextItemSelected(item);
						break;
				}
				break;
		}

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The receiver is registered here and unregistered in onDestroy, so the two calls stay
		// paired over the activity's life.
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		if (categoryId == -1)
		{
			categoryId = ActivityUtil.getActivityIndex(this);
		}

		// Initialise UI elements.
		initViews();

		// initViews runs first, since it sets up the views this lookup relies on.
		recyclerView = findViewById(R.id.recycler);

		if(recyclerView != null)
		{
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			// Columns are rounded up so thumbnails fill the width exactly: on a 1000x1600 display
			// the size starts at min(333,533)=333, 1000/333 gives 3 columns, 3 < 3.003 bumps that
			// to 4, and the size becomes 1000/4=250. On 1080x1920 it stays at 3 columns of 360.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;

			if(columnCount < (double)display.getWidth() / thumbnailSize)
			{
				columnCount++;
			}

			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			// Choose layout style.
			switch(layoutMode)
			{
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// Created only after thumbnailSize is final, because its view holders read it.
			photoAdapter = new PhotoAdapter(this);

			if(layoutMode == 1)
			{
				// Use custom padding to ensure it looks good on different screen sizes.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this));
			}

			recyclerView.setAdapter(photoAdapter);
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// The banner goes into the contentAdLayout container of the layout.
		AdManager.loadBanner(this, contentAdLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Matches the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	// Called after user has responded to permission dialog.
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		// An empty grantResults array, as after a cancelled request, counts as a denial; on denial
		// nothing happens.
		switch(requestCode)
		{
			case 2:
			{
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					setAsWallpaper(pendingItemId);
				}

				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Thumbnails come from Gallery95679_photo_index_files, while saving and sharing read
	 * Gallery95679_photo_files at the same position.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter
	{
		private BitmapLoader imageCache = null;
		private final LayoutInflater inflater;

		private Context context;

		int photoFilesArrayId = R.array.Gallery95679_photo_index_files;
		Resources resources = getResources();
		/**
		 * These initializers run when the adapter is built and read the outer activity's
		 * resources.
		 */
		String[] photoFiles = resources.getStringArray(photoFilesArrayId);

		public PhotoAdapter(Context ctx)
		{
			context = ctx;
			inflater = LayoutInflater.from(ctx);
			imageCache = BitmapLoader.getInstance(ctx);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

			return new PhotoViewHolder(view);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
			if(photoViewHolder != null && photoViewHolder.thumbnail != null)
			{
				String assetPath = "Gallery95679/gallery_636423_649829_95679/" + photoFiles[position];

				BitmapTagCallback bitmapTagCallback = new BitmapTagCallback(photoViewHolder.thumbnail, assetPath);
				// The view is tagged with the path before loading; if a drawable comes back at
				// once it is shown and the tag is cleared. Otherwise the tag and the callback both
				// keep this view and path.
				photoViewHolder.thumbnail.setTag(assetPath);

				BitmapDrawable drawable = imageCache.load(assetPath, bitmapTagCallback);

				if(drawable != null)
				{
					photoViewHolder.thumbnail.setImageDrawable(drawable);
					photoViewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final int getItemCount()
		{
			return photoFiles.length;
		}

		/**
		 * Each holder opens the content activity on click and registers a context menu only when
		 * wallpaper or sharing is allowed.
		 */
		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;

			public PhotoViewHolder(View v)
			{
				super(v);

				v.setOnClickListener(this);

				if(canSetWallpaper || canShare)
				{
					v.setOnCreateContextMenuListener(this);
				}

				// Assign thumbnail.
				thumbnail = v.findViewById(R.id.thumbnail);

				if(thumbnail != null)
				{
					// Forces a square of the size computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v)
			{
				int i = getAdapterPosition();

				try
				{
					// The content activity is looked up by name; if the class is absent, the tap
					// does nothing.
					Class<?> galleryContentClass = Class.forName("com.mivorio.dev649829.app636423.Gallery95679_Content");
					Intent intent = new Intent(Gallery95679.this, galleryContentClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The content activity receives the tapped position under "index_position",
					// and CLEAR_TOP is set on the intent.
					intent.putExtra("index_position", i);
					NavigationHelper.navigate(Gallery95679.this, intent);
				}
				catch (ClassNotFoundException ignore)
				{
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
			{
				// The position becomes the menu item id, and group ids 1 and 3 match the cases in
				// onContextItemSelected.
				int itemId = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if(canSetWallpaper)
				{
					String wallpaper = getString(R.string.photo_context_menu_wallpaper);
					menu.add(1, itemId, Menu.NONE, wallpaper);
				}

				if(canShare)
				{
					String share = getString(R.string.photo_context_menu_share);
					menu.add(3, itemId, Menu.NONE, share);
				}
			}
		}
	}

	/**
	 * Receives every wallpaper-change broadcast but shows a toast only while a write from this
	 * activity is pending, then clears the flag so each request yields one toast.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver
	{
		private WallpaperReceiver()
		{
		}

		@Override
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

				wallpaperPending = false;
			}
		}
	}
}
