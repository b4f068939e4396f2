/*
 * Decodes two gallery photos into palettes through the app's palette decoder, encodes each palette
 * into the cache format and decodes it back. The test then checks that both paths give the same
 * swatches and the same target instances. Other tests cover a one-colour picture, bytes that hold
 * no palette, and the size a palette target asks for. The decoder chain is built as the loader
 * builds it: GlideConfiguration fills a builder, and the builder's decode format picks the bitmap
 * config.
 */
package com.mivorio.dev649829.app636423;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.d.b;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The image loader's part for the palette cache codec, as one example: run alone, it prints the
 * swatches of two photos before and after a trip through the cache encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteExampleTest {
	/**
	 * Holds each photo's decoded swatch text and then its cached one, so entries 0 and 1 must
	 * match, and so must entries 2 and 3.
	 */
	private final List<String> printed = new ArrayList<>();

	/** The loader's bitmap decoder, in the format that the loader's builder holds. */
	private static e<InputStream, Bitmap> bitmapDecoder(final f_2 builder) {
		return new e<InputStream, Bitmap>() {
			@Override
			public l<Bitmap> a(InputStream source, int width, int height) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Uses ARGB_8888 only when the builder prefers it and RGB_565 otherwise, so the
				// pixels the palette sees follow the app's configuration.
				options.inPreferredConfig = builder.g == DecodeFormat.PREFER_ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
				return new c_2<>(BitmapFactory.decodeStream(source, null, options));
			}

			@Override
			public String a() {
				return "bitmap";
			}
		};
	}

	private static PaletteBitmapDecoder paletteDecoder() {
		f_2 builder = new f_2();
		new GlideConfiguration().a(builder);
		// The same decoder is used for image bytes and for cached bytes later in the test.
		return new PaletteBitmapDecoder(new PaletteStreamDecoder(), bitmapDecoder(builder));
	}

	private static String swatches(b palette) {
		StringBuilder text = new StringBuilder();
		for (Palette.Swatch swatch : palette.a) {
			// Masking with 0xFFFFFF drops alpha, so each swatch prints as six hex digits of colour
			// followed by its pixel count.
			text.append(String.format(" #%06X x%d", swatch.getRgb() & 0xFFFFFF, swatch.getPopulation()));
		}
		return text.toString();
	}

	/** Hands the palette to a target, as the loader does, whose callback prints its swatches. */
	private void deliver(b palette, final String label) {
		new PaletteTarget(new PaletteCallback() {
			@Override
			public void onPaletteReady(b ready) {
				System.out.println(label + ": " + ready.a.size() + " swatches" + swatches(ready));
				// No palette may hold more than 16 swatches.
				assertTrue(ready.a.size() <= 16);
				printed.add(swatches(ready));
			}
		}).a(palette, null);
	}

	@Test
	public void photoPalettesComeBackTheSameFromTheCache() throws Exception {
		for (String photo : new String[] { "photo_01.jpg", "photo_03.jpg" }) {
			l<b> fromImage;
			try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery95679/gallery_636423_649829_95679/" + photo)) {
				fromImage = paletteDecoder().a(in, 0, 0);
			}
			ByteArrayOutputStream cached = new ByteArrayOutputStream();
			assertTrue(new PaletteEncoder(new PaletteObjectEncoder()).a(fromImage, cached));
			// The encoded bytes must start with a 0 byte.
			assertEquals(0, cached.toByteArray()[0]);
			l<b> fromCache = paletteDecoder().a(new ByteArrayInputStream(cached.toByteArray()), 0, 0);
			deliver(fromImage.a(), photo + " decoded");
			deliver(fromCache.a(), photo + " cached ");
			// The targets come back as the very instances that the palette was built with.
			assertEquals(8, fromCache.a().targets.size());
			assertSame(PaletteFilters.FIRST_TARGET, fromCache.a().targets.get(0));
			assertSame(PaletteFilters.EIGHTH_TARGET, fromCache.a().targets.get(7));
		}
		// Each of the two photos was delivered twice, decoded and then cached.
		assertEquals(4, printed.size());
		assertEquals(printed.get(0), printed.get(1));
		assertEquals(printed.get(2), printed.get(3));
		// The two photos must give different swatch lists, so the equal pairs above mean
		// something.
		assertTrue(!printed.get(0).equals(printed.get(2)));
	}

	@Test
	public void aPictureTheFilterRejectsStillGetsAPalette() throws Exception {
		Bitmap white = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// 8 by 8 gives 64 white pixels, and the palette must still hold one swatch that counts all
		// of them.
		white.eraseColor(Color.WHITE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		white.compress(Bitmap.CompressFormat.PNG, 100, png);
		b palette = paletteDecoder().a(new ByteArrayInputStream(png.toByteArray()), 0, 0).a();
		assertEquals(1, palette.a.size());
		assertEquals(64, palette.a.get(0).getPopulation());
	}

	@Test
	public void bytesThatAreNoPaletteAreRefused() {
		try {
			// Four bytes that are neither an image nor an encoded palette must throw IOException,
			// not return a result.
			paletteDecoder().a(new ByteArrayInputStream(new byte[] { 0, 1, 2, 3 }), 0, 0);
			fail();
		} catch (IOException expected) {
			assertEquals("Cannot read palette", expected.getMessage());
		}
	}

	@Test
	public void targetAsksForTheOriginalSize() {
		final int[] size = new int[2];
		// The target must report Integer.MIN_VALUE for both width and height to the size callback.
		new PaletteTarget(null).a(new com.bumptech.glide.f.b.f() {
			@Override
			public void a(int width, int height) {
				size[0] = width;
				size[1] = height;
			}
		});
		assertEquals(Integer.MIN_VALUE, size[0]);
		assertEquals(Integer.MIN_VALUE, size[1]);
	}
}
