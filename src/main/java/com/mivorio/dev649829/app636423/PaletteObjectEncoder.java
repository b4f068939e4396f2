/*
 * Serializes a palette resource with Java object serialization by wrapping it in
 * SerializablePalette, the form PaletteStreamDecoder reads back.
 */
package com.mivorio.dev649829.app636423;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteObjectEncoder implements com.bumptech.glide.load.f {

	private static boolean encode(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
		boolean success = false;
		SerializablePalette sPalette = new SerializablePalette(data.a());
		try {
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(sPalette);
			// The ObjectOutputStream is never closed, so without this flush buffered bytes may
			// never reach os.
			oos.flush();
			success = true;
		} catch (IOException e) { };
		return success;
	}

	@Override
	public final String a() {
		return PaletteObjectEncoder.class.getSimpleName();
	}

	@Override
	@SuppressWarnings("unchecked")
	public final boolean a(Object source, OutputStream os) {
		return encode((com.bumptech.glide.load.b.l<android.support.v7.d.b>)source, os);
	}
}
