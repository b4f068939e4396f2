package com.mivorio.dev649829.app636423;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo of a viewer page, shown whole, fitted and centred.
 */
public class PhotoPagerImageView extends ImageView {

	private final RotatedBitmapInfo bitmapInfo = new RotatedBitmapInfo(null, 0);

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX makes the view draw with the matrix set in fitImage rather than with a built-in
		// fit.
		setScaleType(ScaleType.MATRIX);
	}

	public final void setImageBitmapReset(Bitmap bitmap) {
		// The info must be updated before fitImage, which reads its size.
		bitmapInfo.setBitmap(bitmap);
		setImageBitmap(bitmap);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Scales the bitmap to fit the view and centres it; nothing to do before both have a size.
	 */
	private void fitImage() {
		float width = bitmapInfo.rotatedWidth;
		float height = bitmapInfo.rotatedHeight;
		if (width > 0 && height > 0 && getWidth() > 0 && getHeight() > 0) {
			// For example, a 1000×500 bitmap in a 400×400 view gets scale 0.4. It is drawn at
			// 400×200 and moved down by 100 to centre it.
			float scale = Math.min(getWidth() / width, getHeight() / height);
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
			setImageMatrix(matrix);
		}
	}
}
