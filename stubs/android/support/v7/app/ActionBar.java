package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar: hands on to the framework action bar.
 */
public class ActionBar {
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** Shows or hides the home-as-up arrow. */
	public void b(boolean showHomeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}
}
