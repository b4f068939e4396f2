package com.mivorio.dev649829.app636423;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad handler that fills an ad slot of a screen.
 */
public abstract class ViewHandler implements BaseHandler {

	/**
	 * AdController passes this code to display as its message.
	 */
	protected abstract int getCode();

	protected abstract boolean initialize(Activity activity, View container);

	public abstract boolean display(Activity activity, ViewGroup disabledContainer, int message);

	protected abstract boolean isReady();
}
