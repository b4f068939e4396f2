package android.support.v7.d;

/**
 * Stand-in for the support library's palette Target (c): the saturation and lightness that a
 * swatch is looked for in. The palette stand-in hands it on as a served androidx Target.
 */
public final class c {
	/** Light vibrant. */
	public static final c a = new c(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
	/** Vibrant. */
	public static final c b = new c(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
	/** Dark vibrant. */
	public static final c c = new c(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
	/** Light muted. */
	public static final c d = new c(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
	/** Muted. */
	public static final c e = new c(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
	/** Dark muted. */
	public static final c f = new c(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);

	/** Saturation: minimum, target, maximum. */
	public final float[] g;
	/** Lightness: minimum, target, maximum. */
	public final float[] h;
	/** Weights of saturation, lightness and population. */
	public final float[] i = { 0.24f, 0.52f, 0.24f };
	/** True when a swatch chosen for this target is not chosen for another. */
	public boolean j = true;

	public c(float minSaturation, float targetSaturation, float maxSaturation, float minLightness, float targetLightness, float maxLightness) {
		g = new float[] { minSaturation, targetSaturation, maxSaturation };
		h = new float[] { minLightness, targetLightness, maxLightness };
	}
}
