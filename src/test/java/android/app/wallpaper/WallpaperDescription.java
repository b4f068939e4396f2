package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the Android 15
 * jar lacks; without it WallpaperManager cannot load under Robolectric. Nothing calls it on SDK 35.
 */
public final class WallpaperDescription {
}
