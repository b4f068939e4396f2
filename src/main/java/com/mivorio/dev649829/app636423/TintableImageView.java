/*
 * ImageView that tints its image with a color state list read from the tint attribute. The tint is
 * applied as a color filter with SRC_IN, so the drawable's alpha shape is kept and its colors are
 * replaced by the color for the current state. The constructors load the tint once.
 * drawableStateChanged reapplies it when the tint has different colors for different states.
 */
package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tint;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadTint(context, attrs, defStyle);
    }

    private void applyTint() {
        if (tint != null) {
            // getColorForState returns 0 when no state matches, which under SRC_IN makes the image
            // fully transparent.
            setColorFilter(tint.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadTint(Context context, AttributeSet attrs, int defStyle) {
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
                // A resource reference is resolved through android.support.v7.c.a.b.a; otherwise
                // the attribute is read directly as a color state list.
                int tintResId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
                try {
                    if (tintResId != 0) {
                        tint = android.support.v7.c.a.b.a(context, tintResId);
                    } else {
                        tint = a.getColorStateList(R.styleable.TintableImageView_tint);
                    }
                } finally {
                    // The typed array is recycled in the finally block even if resolving the tint
                    // throws.
                    a.recycle();
                }
                applyTint();
            }
        } catch(Resources.NotFoundException e) { }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A tint that is not stateful cannot change with state, so it is not reapplied.
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }
}
