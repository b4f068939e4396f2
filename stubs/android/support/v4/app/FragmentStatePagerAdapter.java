package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentStatePagerAdapter: each page is a fragment added to
 * the pager under a tag of its position, so a page that the framework restores after a
 * re-creation is found again instead of added twice.
 */
public abstract class FragmentStatePagerAdapter {
	private final FragmentManager fragmentManager;

	public FragmentStatePagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	public abstract int getCount();

	/** Returns the fragment of this position, adding a new one to the container when there is none. */
	public Object instantiateItem(ViewGroup container, int position) {
		String tag = "android:pager:" + container.getId() + ":" + position;
		android.app.Fragment fragment = fragmentManager.manager.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = getItem(position);
			fragmentManager.manager.beginTransaction().add(container.getId(), fragment, tag).commitNow();
		}
		return fragment;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		fragmentManager.manager.beginTransaction().remove((android.app.Fragment) object).commitNow();
	}
}
