package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's GridLayoutManager: a grid of spanCount columns.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {

	public GridLayoutManager(Context context, int spanCount) {
		// Takes any spanCount; the library throws below 1.
		super(spanCount);
	}
}
