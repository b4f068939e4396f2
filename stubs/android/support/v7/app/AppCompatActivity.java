package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's AppCompatActivity: a framework Activity whose action bar and
 * fragment manager are handed out through the support names.
 */
public class AppCompatActivity extends Activity {

	/** Returns null when the window has no action bar. */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar actionBar = getActionBar();
		return actionBar != null ? new ActionBar(actionBar) : null;
	}

	public FragmentManager getSupportFragmentManager() {
		// Gives a new wrapper on each call, whereas the library returns one instance.
		return new FragmentManager(getFragmentManager());
	}
}
