/*
 * Configures the image loading builder so that decoded bitmaps prefer the ARGB_8888 format.
 */
package com.mivorio.dev649829.app636423;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
	@Override
	public final void a(final f_2 builder) {
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
