package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's ViewPager: the served androidx ViewPager, with the support
 * library's page-change listener e.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

	/** Page-change listener: b page selected, a(int, float) page scrolled, a(int) scroll state. */
	public interface e {
		void b(int position);

		void a(int position, float positionOffset);

		void a(int state);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(final e listener) {
		setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				listener.a(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				listener.b(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				listener.a(state);
			}
		});
	}
}
