package com.mivorio.dev649829.app636423;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Decodes an palette from its InputStream.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.e {

	/**
	 * Reads one SerializablePalette object; any failure, including a class mismatch, becomes an
	 * IOException.
	 */
	private static com.bumptech.glide.load.b.l<android.support.v7.d.b> decode(InputStream source) throws IOException {
		android.support.v7.d.b p = null;
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(source);
			SerializablePalette sPalette = (SerializablePalette) ois.readObject();
			p = sPalette.palette;
			return new c_2<android.support.v7.d.b>(p);
		} catch (Exception e) {
			throw new IOException("Cannot read palette", e);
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
		return decode((InputStream)source);
	}

	/**
	 * Returns an id unique to the given encoding.
	 *
	 * @see com.bumptech.glide.load.e#a()
	 */
	@Override
	public final String a() {
		return PaletteStreamDecoder.class.getSimpleName();
	}
}
