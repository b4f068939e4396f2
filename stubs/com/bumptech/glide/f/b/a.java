package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c;

/**
 * Stand-in for the image loader's target base (a): where a load reports to.
 */
public abstract class a {
	/** The load started; a target may show the placeholder. */
	public void a(Drawable placeholder) {
	}

	/** The load failed; a target may show the error drawable. */
	public void a(Exception e, Drawable errorDrawable) {
	}

	/** Asks for the size to load at, given through the callback. */
	public abstract void a(f cb);

	/** The resource is ready. */
	public abstract void a(Object resource, c transition);
}
