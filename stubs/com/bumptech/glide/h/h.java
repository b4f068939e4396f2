package com.bumptech.glide.h;

/**
 * Stand-in for the image loader's utilities (h).
 */
public final class h {

	/** True when both sizes are above 0 or the original size, Integer.MIN_VALUE. */
	public static boolean a(int width, int height) {
		return isValidDimension(width) && isValidDimension(height);
	}

	private static boolean isValidDimension(int dimension) {
		return dimension > 0 || dimension == Integer.MIN_VALUE;
	}
}
