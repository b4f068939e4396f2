package com.mivorio.dev649829.app636423;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes an Palette to an output stream by writing
 * palette magic before delegating to the wrapped encoder.
 */
public class PaletteEncoder implements com.bumptech.glide.load.f {

	private final com.bumptech.glide.load.f<android.support.v7.d.b> resourceEncoder;

	public PaletteEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> resourceEncoder) {
		this.resourceEncoder = resourceEncoder;
	}

	/**
	 * Writes the zero magic byte first; PaletteBitmapDecoder uses it to tell stored palettes from
	 * images.
	 */
	private boolean encode(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
		boolean success = false;
		try {
			os.write(0);
			success = resourceEncoder.a(data, os);
		} catch (IOException e) {
		}
		return success;
	}

	/**
	 * Returns an id unique to the given encoding.
	 *
	 * @see com.bumptech.glide.load.f#a()
	 */
	@Override
	public final String a() {
		return PaletteEncoder.class.getSimpleName();
	}

	/**
	 * Writes palette magic before encoding the given resource.
	 *
	 * @see com.bumptech.glide.load.f#a(Object, OutputStream)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final boolean a(Object source, OutputStream os) {
		return encode((com.bumptech.glide.load.b.l<android.support.v7.d.b>)source, os);
	}
}
