package com.mivorio.dev649829.app636423;

/**
 * The attribute arrays of the app's own views, in the index order that the views read them.
 */
class ViewAttrs {

	static final class Styleable {
		static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
		static final int[] SlidingPanel = R.styleable.SlidingPanel;
		static final int[] TintableImageView = R.styleable.TintableImageView;
	}
}
