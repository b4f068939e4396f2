package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: hands on to the framework GridView. The layout
 * manager gives the number of columns, the adapter's view holders are kept as the item views'
 * tags, and the item decorations' offsets become the item views' padding.
 */
public class RecyclerView extends GridView {
	private final List<ItemDecoration> itemDecorations = new ArrayList<>();

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A grid lays its cells out the same way whatever the adapter holds: nothing to change. */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layout) {
		setNumColumns(layout.columnCount);
	}

	public void addItemDecoration(ItemDecoration decor) {
		itemDecorations.add(decor);
	}

	private void applyItemDecorations(View itemView) {
		Rect offsets = new Rect();
		Rect total = new Rect();
		for (ItemDecoration decor : itemDecorations) {
			// offsets is not zeroed before each decoration, as the library does; a side one leaves
			// unset keeps the previous value.
			decor.getItemOffsets(offsets, itemView, this, new State());
			total.set(total.left + offsets.left, total.top + offsets.top, total.right + offsets.right, total.bottom + offsets.bottom);
		}
		itemView.setPadding(total.left, total.top, total.right, total.bottom);
	}

	public abstract static class Adapter extends BaseAdapter {
		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public abstract int getItemCount();

		@Override
		public final int getCount() {
			return getItemCount();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : onCreateViewHolder(parent, 0);
			holder.itemView.setTag(holder);
			holder.position = position;
			onBindViewHolder(holder, position);
			((RecyclerView) parent).applyItemDecorations(holder.itemView);
			return holder.itemView;
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}
	}

	public abstract static class LayoutManager {
		final int columnCount;

		LayoutManager(int columnCount) {
			this.columnCount = columnCount;
		}
	}

	public abstract static class ItemDecoration {
		public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
	}

	public static class State {
	}
}
