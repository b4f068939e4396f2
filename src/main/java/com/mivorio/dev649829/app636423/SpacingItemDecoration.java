/*
 * Item decoration that puts a margin of 2dp, rounded to whole pixels, on every side of each
 * RecyclerView item and gives the RecyclerView the same padding.
 */
package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5 this gives 3.5,
        // stored as 3.
        this.spacing = (int)(2 * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is reset only when the left padding differs, and turning off clipping lets items
        // draw into that padding.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        // Adjacent items are separated by twice the spacing.
        outRect.right = spacing;
    }
}
