/*
 * ViewHandler whose every hook does nothing: getCode returns 0, and initialize, display and
 * isReady all return false, so it never sets up, shows or reports ready.
 */
package com.mivorio.dev649829.app636423;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBanner extends ViewHandler {
	
	@Override
	protected final int getCode() {
		return 0;
	}
	
	@Override
	protected final boolean initialize(Activity activity, View container) {
		return false;
	}
	
	@Override
	public final boolean display(Activity activity, ViewGroup disabledContainer, int message) {
		return false;
	}

	@Override
	protected final boolean isReady() {
		return false;
	}
}
