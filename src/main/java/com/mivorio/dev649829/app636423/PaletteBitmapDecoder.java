/*
 * Turns an InputStream into a palette resource, choosing a path by the stream's first byte. A
 * stream that starts with a zero byte, as PaletteEncoder writes it, goes to the wrapped palette
 * decoder after that byte is consumed. Any other stream is decoded as a bitmap by the wrapped
 * bitmap decoder, and a palette is built from that bitmap with the eight PaletteFilters targets.
 */
package com.mivorio.dev649829.app636423;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes an palette from its InputStream. If the contents include
 * palette magic, the decoded palette is returned. Otherwise, a
 * Bitmap is decoded, a Palette is constructed from it, and that
 * Palette is returned.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e {

	/**
	 * Receives only streams whose leading zero byte has already been read off.
	 */
	private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
	private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

	public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
			com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private com.bumptech.glide.load.b.l<android.support.v7.d.b> decode(InputStream source, int width, int height) throws IOException {
		if (!source.markSupported()) {
			source = new BufferedInputStream(source);
		}
		if (!source.markSupported()) {
			throw new IllegalArgumentException("Cannot peek");
		}
		// mark(1) allows exactly one byte to be read before reset, so the bitmap decoder still
		// sees the whole stream.
		source.mark(1);
		// A stream starting with 0x89 counts as an image, one starting with 0x00 takes the palette
		// path, and an empty stream reads -1 and is also treated as an image.
		boolean isImage = source.read() != 0;
		source.reset();

		if (isImage) {
			com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
			try {
				android.support.v7.d.b p = new android.support.v7.d.b.a(bitmapResource.a()).a().a(PaletteFilters.FIRST_TARGET)
						.a(PaletteFilters.SECOND_TARGET).a(PaletteFilters.THIRD_TARGET)
						.a(PaletteFilters.FOURTH_TARGET).a(PaletteFilters.FIFTH_TARGET)
						.a(PaletteFilters.SIXTH_TARGET).a(PaletteFilters.SEVENTH_TARGET)
						.a(PaletteFilters.EIGHTH_TARGET).b();
				// When the first build leaves the palette's list a empty, the same builder chain
				// is rebuilt, its list a is cleared and the palette is built again.
				if (Collections.unmodifiableList(p.a).isEmpty()) {
					android.support.v7.d.b.a paletteBuilder = new android.support.v7.d.b.a(bitmapResource.a()).a().a(PaletteFilters.FIRST_TARGET)
							.a(PaletteFilters.SECOND_TARGET).a(PaletteFilters.THIRD_TARGET)
							.a(PaletteFilters.FOURTH_TARGET).a(PaletteFilters.FIFTH_TARGET)
							.a(PaletteFilters.SIXTH_TARGET).a(PaletteFilters.SEVENTH_TARGET)
							.a(PaletteFilters.EIGHTH_TARGET);
					paletteBuilder.a.clear();
					p = paletteBuilder.b();
				}
				return new c_2<android.support.v7.d.b>(p);
			} finally {
				// Runs whether building the palette returns or throws, so c() is always called on
				// the decoded bitmap resource.
				bitmapResource.c();
			}
		} else {
			// Consumes the byte that the peek read and then reset.
			int magic = source.read();
			if (magic != 0) {
				throw new IOException("Cannot read palette magic.");
			}
			return paletteDecoder.a(source, width, height);
		}
	}

	/**
	 * Decodes a palette from the given data.
	 *
	 * @see com.bumptech.glide.load.e#a(Object, int, int)
	 */
	@Override
	public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(Object source, int width, int height)
			throws IOException {
		return decode((InputStream)source, width, height);
	}

	/**
	 * Returns an id unique to the given encoding.
	 *
	 * @see com.bumptech.glide.load.e#a()
	 */
	@Override
	public final String a() {
		// The id is the simple class name, so renaming the class changes it.
		return PaletteBitmapDecoder.class.getSimpleName();
	}
}
