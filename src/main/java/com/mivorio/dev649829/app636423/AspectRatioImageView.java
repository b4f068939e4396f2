/*
 * Image view that sizes itself to keep its drawable's intrinsic aspect ratio, driven by XML
 * attributes. The constructor reads the adjust mask, an optional ancestor id and two ratios once
 * into final fields. onMeasure takes the spec sizes minus padding as the available box, may shrink
 * that box to a fraction of the named ancestor's size, then turns the drawable's proportions into
 * EXACTLY specs for ImageView's own measuring. With no drawable, no adjust flag or no usable
 * intrinsic size, the incoming specs pass through unchanged.
 */
package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	// Bit flags of the adjust attribute
	private final static int FLAG_ADJUST_WIDTH = 1;
	private final static int FLAG_ADJUST_HEIGHT = 2;
	private final boolean adjustWidth;
	private final boolean adjustHeight;
	/**
	 * Id of the ancestor whose size, scaled by the ratios, can cap the available box; it is
	 * consulted only when a ratio differs from 1.
	 */
	private final int parentId;
	private final double widthRatio;
	private final double heightRatio;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);

		// The adjust attribute is a bit mask: 1 adjusts width, 2 adjusts height, 3 adjusts both.
		adjustWidth = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & FLAG_ADJUST_WIDTH) == FLAG_ADJUST_WIDTH;
		adjustHeight = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & FLAG_ADJUST_HEIGHT) == FLAG_ADJUST_HEIGHT;
		// NO_ID means no ancestor limit is used.
		parentId = a.getResourceId(R.styleable.AspectRatioImageView_ancestor, View.NO_ID);
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);

		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int horizontalPadding = getPaddingLeft() + getPaddingRight();
		int verticalPadding = getPaddingTop() + getPaddingBottom();
		
		// Only the spec size is read here, not its mode, so AT_MOST and EXACTLY specs give the
		// same box.
		double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
		double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;

		//This selects the smallest of our max width/height or the width/height of our parent layout
		if(parentId != View.NO_ID && (widthRatio != 1 || heightRatio != 1)) {
			
			View parent = (View)getParent();
			while(parent != null) {
				if(parent.getId() == parentId) {
					ViewGroup.LayoutParams params = parent.getLayoutParams();

					if(params != null) {
						double pWidth;
						double pHeight;

						// A positive layout width is a fixed size; MATCH_PARENT and WRAP_CONTENT
						// are negative, so the ancestor's last measured width is used instead. For
						// example width 400, widthRatio 0.5 and padding 20 give 180.
						if(params.width > 0) {
							pWidth = (params.width * widthRatio) - horizontalPadding;
						}else {
							pWidth = (parent.getMeasuredWidth() * widthRatio) - horizontalPadding;
						}

						if(params.height > 0) {
							pHeight = (params.height * heightRatio) - verticalPadding;
						}else {
							pHeight = (parent.getMeasuredHeight() * heightRatio) - verticalPadding;
						}

						// The ancestor limit can only shrink the box, never grow it.
						if(pWidth > 0 && maxWidth > pWidth) {
							maxWidth = pWidth;
						}

						if(pHeight > 0 && maxHeight > pHeight) {
							maxHeight = pHeight;
						}
					}
					// Ends the walk at the first matching ancestor.
					parent = null;
				}else {
					// The window root's parent is not a View, which ends the walk.
					parent = parent.getParent() instanceof View ? (View)parent.getParent() : null;
				}
			}
		}


		Drawable d = getDrawable();

		if(d != null) {
			if(adjustWidth && adjustHeight) {
				double iw = d.getIntrinsicWidth();
				double ih = d.getIntrinsicHeight();
				if(iw > 0 && ih > 0) {
					// The smaller fit ratio keeps the image inside both limits: a 300 by 400 box
					// and a 100 by 50 drawable give scale 3, so 300 by 150 plus padding; adding
					// 0.5 before the cast rounds to nearest.
					double scale = Math.min(Math.abs(maxWidth / iw), Math.abs(maxHeight / ih));
					//The widthSize/heightSize can't be 'double' for some reason...
					int widthSize = (int)(iw * scale + 0.5) + horizontalPadding;
					int heightSize = (int)(ih * scale + 0.5) + verticalPadding;
					super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
				}else {
					// Drawables reporting no intrinsic size fall back to normal measuring.
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}else if(adjustWidth) {
				double iw = d.getIntrinsicWidth();
				if(iw > 0) {
					//The widthSize/heightSize can't be 'double' for some reason...
					int heightSize = (int)((maxWidth * d.getIntrinsicHeight() / iw) + 0.5) + verticalPadding;

					super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
				}else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}else if(adjustHeight) {
				double ih = d.getIntrinsicHeight();
				if(ih > 0) {
					//The widthSize/heightSize can't be 'double' for some reason...
					int widthSize = (int)(((maxHeight * d.getIntrinsicWidth()) / ih) + 0.5) + horizontalPadding;

					super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), heightMeasureSpec);
				}else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
