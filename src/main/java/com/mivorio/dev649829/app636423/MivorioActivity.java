package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: a screen opens only behind its licence check, then sets its content
 * view and the up arrow.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	protected abstract boolean isBackEnabled();

	public abstract String[] getActivityClassNames();

	protected abstract boolean checkLicense();

	/**
	 * This runs only once the licence check has passed. initViews needs the content view, so call
	 * it after setContentView.
	 */
	protected abstract void setupContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs even for a screen about to finish, because the framework requires it
		// in every onCreate.
		super.onCreate(savedInstanceState);
		// A screen whose licence check fails closes before it shows anything.
		if (!checkLicense()) {
			finish();
			return;
		}
		setupContentView();
	}

	/**
	 * Finishes the view set-up once the content view is set: shows the up arrow when the screen
	 * goes back.
	 */
	protected void initViews() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.b(isBackEnabled());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The shared menu handler goes first; items it leaves unhandled go to the framework.
		if (ActivityUtil.handleOptionsItem(this, item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Licence check of the screens. Mode "none" needs no licence; any other mode would ask a
	 * licence server, and the app has none, so it is refused.
	 */
	public static final class FeatureGate {

		public boolean isLicensed(Context context, String mode) {
			// "none".equals(mode) refuses a null mode instead of throwing.
			return "none".equals(mode);
		}

		public boolean isAllowed(Context context, String mode) {
			return isLicensed(context, mode);
		}
	}
}
