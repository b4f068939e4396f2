package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps from the assets off the main thread and keeps them in a memory cache.
 */
public class BitmapLoader {

	public interface BitmapLoadCallback {
		void onBitmapLoaded(BitmapDrawable bitmapDrawable);
	}

	private static BitmapLoader instance = null;

	private final Resources resources;
	private final AssetManager assets;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single worker thread, so decodes run one at a time in request order.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final LruCache<String, BitmapDrawable> cache;

	BitmapLoader(Context context) {
		resources = context.getResources();
		assets = context.getAssets();
		// An eighth of the heap, counted in bytes of bitmap.
		cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				// This must use the same unit as the limit. With a 256 MiB heap the limit is
				// 33,554,432 bytes, which holds eight 1024×1024 ARGB_8888 bitmaps of 4 MiB each.
				return value.getBitmap().getByteCount();
			}
		};
	}

	/**
	 * Synchronized so two first calls still make one instance. The application context keeps the
	 * singleton from holding on to an activity.
	 */
	public static synchronized BitmapLoader getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable of this asset at once. Otherwise returns null, decodes the asset
	 * off the main thread and hands the drawable to the callback on the main thread; an asset that
	 * cannot be decoded gives no callback.
	 */
	public final BitmapDrawable load(final String assetPath, final BitmapLoadCallback callback) {
		BitmapDrawable drawable = cache.get(assetPath);
		if (drawable == null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					final BitmapDrawable loaded = decode(assetPath);
					if (loaded != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// The bitmap is cached on the main thread just before the
								// callback, so a later load of this path returns it at once.
								cache.put(assetPath, loaded);
								callback.onBitmapLoaded(loaded);
							}
						});
					}
				}
			});
		}
		return drawable;
	}

	private BitmapDrawable decode(String assetPath) {
		try (InputStream input = assets.open(assetPath)) {
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			// decodeStream gives null for data it cannot read; that, like an IOException, ends
			// with no callback.
			return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
