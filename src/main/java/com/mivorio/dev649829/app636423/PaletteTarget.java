/*
 * Glide target that passes a finished palette to a PaletteCallback. Its size callback reports the
 * fixed width and height given at construction, and the public constructor fixes both to
 * Integer.MIN_VALUE.
 */
package com.mivorio.dev649829.app636423;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {
	private final int width;
    private final int height;
	
	/**
	 * May be null, in which case a finished palette is discarded.
	 */
	PaletteCallback callback;

	public PaletteTarget(PaletteCallback cb) {
		// Both dimensions use Integer.MIN_VALUE, a size that com.bumptech.glide.h.h.a accepts.
		this(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // Assigned after the private constructor because the this(...) call must come first.
        this.callback = cb;
	}

	private PaletteTarget(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

	@Override
	public final void a(final Drawable placeholder) {
		super.a(placeholder);
	}
	
	@Override
	public final void a(final com.bumptech.glide.f.b.f cb) {
        // When com.bumptech.glide.h.h.a rejects the stored size, the callback is never called and
        // an exception is thrown instead.
        if (com.bumptech.glide.h.h.a(this.width, this.height)) {
            cb.a(this.width, this.height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                    " width: " + this.width + " and height: " + this.height + ", either provide dimensions in the" +
                    " constructor or call override()");
        }
	}
	
	@Override
	public final void a(Exception exception, Drawable errorDrawable) {
		super.a(exception, errorDrawable);
	}
	
	@Override
	public final void a(Object model, com.bumptech.glide.f.a.c transition) {
		// Assumes the delivered resource is a palette; any other type throws ClassCastException
		// here.
		android.support.v7.d.b palette = (android.support.v7.d.b)model;
		if (callback != null) {
			callback.onPaletteReady(palette);
		}
	}
}
