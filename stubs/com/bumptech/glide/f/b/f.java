package com.bumptech.glide.f.b;

/**
 * Stand-in for the image loader's size callback (f).
 */
public interface f {
	void a(int width, int height);
}
