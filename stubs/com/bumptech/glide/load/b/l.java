package com.bumptech.glide.load.b;

/**
 * Stand-in for the image loader's resource (l): a loaded value.
 */
public interface l<Z> {
	/** Returns the value. */
	Z a();

	/** Releases the value. */
	void c();
}
