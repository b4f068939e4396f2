package android.support.v4.b.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's DrawableCompat (a). Framework drawables take a tint
 * themselves, so no wrapper is needed.
 */
public final class a {

	/** Returns the drawable to tint. */
	public static Drawable g(Drawable drawable) {
		return drawable;
	}

	/** Tints the drawable. */
	public static void a(Drawable drawable, int tint) {
		drawable.setTint(tint);
	}
}
