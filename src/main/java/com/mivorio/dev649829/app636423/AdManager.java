package com.mivorio.dev649829.app636423;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The screens' ad slots. No ad network is built into the app: the handlers are the no-op ones,
 * so every slot ends hidden.
 */
final class AdManager {
	/**
	 * Null until initialize runs, so loadBanner or showContentAd called before it throws
	 * NullPointerException.
	 */
	private static AdController bannerController = null;
	private static AdController contentController = null;

	static void initialize() {
		bannerController = new AdController(new NoOpBanner());
		// The content slot tries NoOpNative first, then falls back to NoOpSlot.
		contentController = new AdController(new NoOpNative(), new NoOpSlot());
	}

	/**
	 * No interstitial handler ever becomes ready, so a new screen shows none.
	 */
	static void onActivityCreated() {
	}

	static void loadBanner(Activity activity, LinearLayout container) {
		bannerController.show(activity, container);
	}

	static void showContentAd(Activity activity, LinearLayout container) {
		contentController.show(activity, container);
	}
}
