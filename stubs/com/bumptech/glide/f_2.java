package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Stand-in for the image loader's builder (f): the options that a module sets before loading.
 */
public final class f_2 {
	/** The format that bitmaps are decoded to. */
	public DecodeFormat g = DecodeFormat.DEFAULT;
}
