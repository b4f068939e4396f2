package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.b.l;

/**
 * Stand-in for the image loader's simple resource (c): holds a value that needs no release.
 */
public class c_2<T> implements l<T> {
	private final T data;

	public c_2(T data) {
		// Accepts null, unlike the library, which throws on null data.
		this.data = data;
	}

	@Override
	public final T a() {
		return data;
	}

	@Override
	public void c() {
	}
}
