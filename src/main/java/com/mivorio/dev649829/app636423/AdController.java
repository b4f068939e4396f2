package com.mivorio.dev649829.app636423;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fills one kind of ad slot: the first handler that initializes, is ready and displays keeps the
 * slot shown; when none does, the slot is hidden.
 */
final class AdController {
	/**
	 * Handlers are tried in the given order; an empty array leaves the slot hidden.
	 */
	private final ViewHandler[] handlers;

	AdController(ViewHandler... handlers) {
		this.handlers = handlers;
	}

	void show(Activity activity, ViewGroup container) {
		if (container == null) {
			return;
		}
		for (ViewHandler handler : handlers) {
			// isReady is asked only after initialize succeeds, and display only when ready; the
			// first handler to get through wins and later ones are never asked.
			if (handler.initialize(activity, container) && handler.isReady() && handler.display(activity, container, handler.getCode())) {
				container.setVisibility(View.VISIBLE);
				return;
			}
		}
		container.setVisibility(View.GONE);
	}
}
