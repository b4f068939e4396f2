package android.support.v7.d;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the support library's Palette (b): hands on to the served androidx Palette. Built
 * through b.a.
 */
public final class b {
	/** The swatches. */
	public final List<Palette.Swatch> a;
	/** The targets that the palette was built for. */
	public final List<c> targets;

	b(Palette palette, List<c> targets) {
		a = palette.getSwatches();
		this.targets = targets;
	}

	/** Leaves out colours close to black or to white. */
	static final Palette.Filter DEFAULT_FILTER = new Palette.Filter() {
		@Override
		public boolean isAllowed(int rgb, float[] hsl) {
			// Unlike the library's default filter, this one keeps hues near the red I-line.
			return hsl[2] > 0.05f && hsl[2] < 0.95f;
		}
	};

	/** Builder of a palette, from a bitmap or from swatches. */
	public static final class a {
		/** The colour filters; one that leaves out near black and near white by default. */
		public final List<Palette.Filter> a = new ArrayList<>();
		private final List<c> targets = new ArrayList<>();
		private final Palette.Builder builder;

		public a(Bitmap bitmap) {
			this(new Palette.Builder(bitmap));
		}

		public a(List<Palette.Swatch> swatches) {
			this(new Palette.Builder(swatches));
		}

		private a(Palette.Builder builder) {
			this.builder = builder;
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
			builder.clearFilters();
			for (Palette.Filter filter : a) {
				builder.addFilter(filter);
			}
			builder.clearTargets();
			for (c target : targets) {
				builder.addTarget(new Target.Builder().setMinimumSaturation(target.g[0]).setTargetSaturation(target.g[1])
						.setMaximumSaturation(target.g[2]).setMinimumLightness(target.h[0]).setTargetLightness(target.h[1])
						.setMaximumLightness(target.h[2]).setSaturationWeight(target.i[0]).setLightnessWeight(target.i[1])
						.setPopulationWeight(target.i[2]).setExclusive(target.j).build());
			}
			return new b(builder.generate(), new ArrayList<>(targets));
		}
	}
}
