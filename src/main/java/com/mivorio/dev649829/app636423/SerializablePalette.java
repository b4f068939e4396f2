package com.mivorio.dev649829.app636423;

import androidx.palette.graphics.Palette;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable holder for a palette; TARGET_BY_KEY maps each known target's key back to the shared
 * instance.
 */
final class SerializablePalette implements Serializable {
	/** Reverse of {@link #keyOf(android.support.v7.d.c)}. */
	private static final Map<String, android.support.v7.d.c> TARGET_BY_KEY;
	/**
	 * Keys are the target's field values joined with underscores, so two targets with equal
	 * values share a key and the later put wins.
	 */
	private static String keyOf(android.support.v7.d.c target) {
		StringBuilder key = new StringBuilder().append(target.j);
		key.append("_").append(target.i[2]);
		key.append("_").append(target.i[1]);
		key.append("_").append(target.h[0]);
		key.append("_").append(target.h[1]);
		key.append("_").append(target.h[2]);
		key.append("_").append(target.i[0]);
		key.append("_").append(target.g[0]);
		key.append("_").append(target.g[1]);
		key.append("_").append(target.g[2]);
		return key.toString();
	}
	static {
		TARGET_BY_KEY = new HashMap<String, android.support.v7.d.c>();
		android.support.v7.d.c[] standardTargets = new android.support.v7.d.c[] {
				android.support.v7.d.c.b,
				android.support.v7.d.c.a,
				android.support.v7.d.c.c,
				android.support.v7.d.c.e,
				android.support.v7.d.c.f,
				android.support.v7.d.c.d };
		for (android.support.v7.d.c s : standardTargets) {
			TARGET_BY_KEY.put(keyOf(s), s);
		}
		
		android.support.v7.d.c[] paletteFilterTargets = new android.support.v7.d.c[] {
				PaletteFilters.FIRST_TARGET,
				PaletteFilters.SECOND_TARGET,
				PaletteFilters.THIRD_TARGET,
				PaletteFilters.FOURTH_TARGET,
				PaletteFilters.FIFTH_TARGET,
				PaletteFilters.SIXTH_TARGET,
				PaletteFilters.SEVENTH_TARGET,
				PaletteFilters.EIGHTH_TARGET
		};
		// Filter targets are added after the standard ones and replace any standard entry with the
		// same key.
		for (android.support.v7.d.c s : paletteFilterTargets) {
			TARGET_BY_KEY.put(keyOf(s), s);
		}
	};
	
	/** The palette to be serialized. */
	android.support.v7.d.b palette;
	
	public SerializablePalette(android.support.v7.d.b palette) {
		this.palette = palette;
	}

	/**
	 * Writes the palette itself, as it is not Serializable: each swatch's colour and population,
	 * then each target's key.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(palette.a.size());
		for (Palette.Swatch swatch : palette.a) {
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		out.writeInt(palette.targets.size());
		for (android.support.v7.d.c target : palette.targets) {
			out.writeUTF(keyOf(target));
		}
	}

	/** Reads the palette back, with the shared target instances that its keys name. */
	private void readObject(ObjectInputStream in) throws IOException {
		List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>();
		for (int i = in.readInt(); i > 0; i--) {
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		}
		android.support.v7.d.b.a builder = new android.support.v7.d.b.a(swatches).a();
		for (int i = in.readInt(); i > 0; i--) {
			builder.a(TARGET_BY_KEY.get(in.readUTF()));
		}
		palette = builder.b();
	}
}
