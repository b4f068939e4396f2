package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

/**
 * Stand-in for the image loader's resource decoder (e): decodes a source to a resource.
 */
public interface e<T, Z> {
	/** Decodes the source at the given size. */
	l<Z> a(T source, int width, int height) throws IOException;

	/** Returns an id unique to this decoder. */
	String a();
}
