package com.bumptech.glide.load;

import java.io.OutputStream;

/**
 * Stand-in for the image loader's resource encoder (f) of resources of T. Its callers pass the
 * resource (a b.l of T) through the erased type, so the data is taken as an Object.
 */
public interface f<T> {
	/** Writes the data to the stream; returns true when it was written. */
	boolean a(Object data, OutputStream os);

	/** Returns an id unique to this encoder. */
	String a();
}
