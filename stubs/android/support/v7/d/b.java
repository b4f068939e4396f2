package android.support.v7.d;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support library's Palette (b): the colours of a bitmap, quantised to five bits
 * a channel, one swatch a colour, most populous first. Built through b.a.
 */
public final class b implements Serializable {
	/** The swatches, most populous first. */
	public final List<Swatch> a;
	/** The targets that the palette was built for. */
	public final List<c> targets;

	b(List<Swatch> swatches, List<c> targets) {
		a = swatches;
		this.targets = targets;
	}

	/** One colour of the palette and the number of pixels that have it. */
	public static final class Swatch implements Serializable {
		public final int rgb;
		public final int population;

		Swatch(int rgb, int population) {
			this.rgb = rgb;
			this.population = population;
		}
	}

	/** Decides whether a colour may be in a palette. */
	public interface Filter {
		boolean isAllowed(int rgb);
	}

	/** Leaves out colours close to black or to white. */
	static final Filter DEFAULT_FILTER = new Filter() {
		@Override
		public boolean isAllowed(int rgb) {
			int r = (rgb >> 16) & 0xFF;
			int g = (rgb >> 8) & 0xFF;
			int b = rgb & 0xFF;
			float lightness = (Math.max(r, Math.max(g, b)) + Math.min(r, Math.min(g, b))) / 510f;
			return lightness > 0.05f && lightness < 0.95f;
		}
	};

	/** Builder of a palette. */
	public static final class a {
		/** The colour filters; one that leaves out near black and near white by default. */
		public final List<Filter> a = new ArrayList<>();
		private final List<c> targets = new ArrayList<>();
		private final Bitmap bitmap;

		public a(Bitmap bitmap) {
			this.bitmap = bitmap;
			a.add(DEFAULT_FILTER);
			Collections.addAll(targets, c.a, c.b, c.c, c.d, c.e, c.f);
		}

		/** Clears the targets. */
		public a a() {
			targets.clear();
			return this;
		}

		/** Adds a target. */
		public a a(c target) {
			targets.add(target);
			return this;
		}

		/** Generates the palette. */
		public b b() {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			Map<Integer, Integer> populations = new HashMap<>();
			for (int pixel : pixels) {
				int quantised = pixel & 0xF8F8F8;
				// Spreads the five kept bits over the whole channel, so 0xF8 becomes 0xFF.
				int rgb = quantised | ((quantised >> 5) & 0x070707);
				Integer population = populations.get(rgb);
				populations.put(rgb, population == null ? 1 : population + 1);
			}
			List<Swatch> swatches = new ArrayList<>();
			for (Map.Entry<Integer, Integer> entry : populations.entrySet()) {
				boolean allowed = true;
				for (Filter filter : a) {
					allowed &= filter.isAllowed(entry.getKey());
				}
				if (allowed) {
					swatches.add(new Swatch(entry.getKey(), entry.getValue()));
				}
			}
			Collections.sort(swatches, new Comparator<Swatch>() {
				@Override
				public int compare(Swatch first, Swatch second) {
					return second.population - first.population;
				}
			});
			return new b(swatches, new ArrayList<>(targets));
		}
	}
}
