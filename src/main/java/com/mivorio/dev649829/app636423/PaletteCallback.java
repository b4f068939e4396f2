package com.mivorio.dev649829.app636423;

/**
 * Receives the palette once a Glide request for it completes.
 */
public interface PaletteCallback {
	/**
	 * Callback method called when a Palette has been retrieved by the Target
	 * palette API after a Glide request completes.
	 */
	public void onPaletteReady(android.support.v7.d.b palette);
}
