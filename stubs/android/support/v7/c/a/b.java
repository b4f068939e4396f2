package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Stand-in for the support library's AppCompatResources (b): hands on to the framework.
 */
public final class b {

	/** Returns the colour state list of this resource id. */
	public static ColorStateList a(Context context, int resId) {
		return context.getColorStateList(resId);
	}
}
