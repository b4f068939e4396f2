package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's ViewPager. The pages lie side by side a margin apart and the
 * current one fills the pager; a horizontal drag or fling moves to a neighbour, without animation.
 * The current page and its neighbours are instantiated through the adapter, the others destroyed.
 */
public class ViewPager extends ViewGroup {

	/** Page-change listener: b page selected, a(int, float) page scrolled, a(int) scroll state. */
	public interface e {
		void b(int position);

		void a(int position, float positionOffset);

		void a(int state);
	}

	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;

	/** The live pages, keyed by position. */
	private final SparseArray<Object> items = new SparseArray<>();
	private final int touchSlop;
	private final int minFlingVelocity;
	private FragmentStatePagerAdapter adapter;
	private e listener;
	private int pageMargin;
	private int currentItem;
	private boolean dragging;
	private float downX;
	private float lastX;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(FragmentStatePagerAdapter adapter) {
		this.adapter = adapter;
		populate();
	}

	public void setOnPageChangeListener(e listener) {
		this.listener = listener;
	}

	public void setPageMargin(int marginPixels) {
		pageMargin = marginPixels;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to the page at once; there is no scroll animation, so smoothScroll changes nothing. */
	public void setCurrentItem(int item, boolean smoothScroll) {
		int last = adapter != null ? adapter.getCount() - 1 : 0;
		int position = Math.max(0, Math.min(item, last));
		boolean changed = position != currentItem;
		currentItem = position;
		populate();
		scrollTo(currentItem * getStride(), 0);
		if (changed && listener != null) {
			listener.b(currentItem);
		}
	}

	private int getStride() {
		return getWidth() + pageMargin;
	}

	private void populate() {
		if (adapter == null) {
			return;
		}
		for (int i = items.size() - 1; i >= 0; i--) {
			int position = items.keyAt(i);
			if (Math.abs(position - currentItem) > 1) {
				adapter.destroyItem(this, position, items.valueAt(i));
				items.removeAt(i);
			}
		}
		int last = Math.min(currentItem + 1, adapter.getCount() - 1);
		for (int position = Math.max(0, currentItem - 1); position <= last; position++) {
			if (items.get(position) == null) {
				items.put(position, adapter.instantiateItem(this, position));
			}
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int stride = (r - l) + pageMargin;
		for (int i = 0; i < items.size(); i++) {
			View page = ((Fragment) items.valueAt(i)).getView();
			if (page != null && page.getParent() == this) {
				int left = items.keyAt(i) * stride;
				page.layout(left, 0, left + r - l, b - t);
			}
		}
		if (!dragging) {
			scrollTo(currentItem * stride, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackDrag(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackDrag(ev);
		return true;
	}

	/** Follows a horizontal drag and settles it on a page; returns true while a drag goes on. */
	private boolean trackDrag(MotionEvent ev) {
		if (adapter == null) {
			return false;
		}
		float x = ev.getX();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				lastX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(x - downX) > touchSlop) {
					dragging = true;
					setScrollState(SCROLL_STATE_DRAGGING);
				}
				if (dragging) {
					int stride = getStride();
					float maxScroll = (adapter.getCount() - 1) * stride;
					scrollTo((int) Math.max(0, Math.min(maxScroll, getScrollX() + lastX - x)), 0);
					if (listener != null) {
						listener.a(getScrollX() / stride, (getScrollX() % stride) / (float) stride);
					}
				}
				lastX = x;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					// A fast enough gesture flings to the neighbour in its direction; a slow one
					// settles on the page that shows most.
					float velocity = (x - downX) * 1000f / Math.max(1, ev.getEventTime() - ev.getDownTime());
					int target = Math.round(getScrollX() / (float) getStride());
					if (Math.abs(velocity) > minFlingVelocity) {
						target = velocity < 0 ? currentItem + 1 : currentItem - 1;
					}
					setScrollState(SCROLL_STATE_SETTLING);
					setCurrentItem(Math.max(currentItem - 1, Math.min(currentItem + 1, target)), true);
					setScrollState(SCROLL_STATE_IDLE);
					return true;
				}
				break;
		}
		return dragging;
	}

	private void setScrollState(int state) {
		if (listener != null) {
			listener.a(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("superState", super.onSaveInstanceState());
		state.putInt("currentItem", currentItem);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("superState"));
		setCurrentItem(bundle.getInt("currentItem"), false);
	}
}
