/*
 * Builds the eight shared constants once, each from the same helper with its band number 0 to 7.
 */
package com.mivorio.dev649829.app636423;

/**
 * The eight targets of the cached palettes: eight equal bands of lightness, at any saturation.
 */
final class PaletteFilters {
	static final android.support.v7.d.c FIRST_TARGET = lightnessBand(0);
	static final android.support.v7.d.c SECOND_TARGET = lightnessBand(1);
	static final android.support.v7.d.c THIRD_TARGET = lightnessBand(2);
	static final android.support.v7.d.c FOURTH_TARGET = lightnessBand(3);
	static final android.support.v7.d.c FIFTH_TARGET = lightnessBand(4);
	static final android.support.v7.d.c SIXTH_TARGET = lightnessBand(5);
	static final android.support.v7.d.c SEVENTH_TARGET = lightnessBand(6);
	static final android.support.v7.d.c EIGHTH_TARGET = lightnessBand(7);

	private static android.support.v7.d.c lightnessBand(int band) {
		// The last three arguments are band/8, the band's midpoint and (band+1)/8, so band 3 gives
		// 0.375, 0.4375 and 0.5; the first three stay 0, 0.5 and 1 for every band.
		return new android.support.v7.d.c(0f, 0.5f, 1f, band / 8f, (band + 0.5f) / 8f, (band + 1) / 8f);
	}
}
