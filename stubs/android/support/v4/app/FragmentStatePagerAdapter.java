package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the support library's FragmentStatePagerAdapter, a served androidx PagerAdapter:
 * each page's object is a fragment, whose view is the page, added to the pager under a tag of its
 * position, so a page that the framework restores after a re-creation is found again instead of
 * added twice.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;

	public FragmentStatePagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((android.app.Fragment) object).getView() == view;
	}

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
		// Saves no state of the removed fragment, whereas the library restores it when the page
		// returns.
		fragmentManager.manager.beginTransaction().remove((android.app.Fragment) object).commitNow();
	}
}
