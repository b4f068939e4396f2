/*
 * Stores a bitmap with its rotation in degrees and caches both the source size and the size of the
 * rotated bounding box. setBitmap refreshes those sizes and computeRotatedSize derives them.
 */
package com.mivorio.dev649829.app636423;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmapInfo {
    
	public RotatedBitmapInfo(Bitmap bitmap0, int rotationDegrees) {
    	// Java's remainder keeps the sign, so -90 stays -90 and 450 becomes 90.
    	rotation = rotationDegrees % 360;
    	setBitmap(bitmap0);
    }
    
	int rotation = 0;

	public final int getRotation() {
		return rotation % 360;
	}
	
    Bitmap bitmap;

    int sourceWidth;
	int sourceHeight;
	int rotatedWidth;
	int rotatedHeight;
    
	public final void setBitmap(Bitmap bitmap0) {
    	bitmap = bitmap0;
    	// A null bitmap leaves the previously computed sizes unchanged, which are 0 for a new
    	// instance.
    	if (bitmap != null) {
	    	sourceWidth = bitmap.getWidth();
	    	sourceHeight = bitmap.getHeight();
	    	computeRotatedSize();
    	}
    }
    
    final void computeRotatedSize() {
    	Matrix m = new Matrix();
		m.preTranslate(-sourceWidth/2, -sourceHeight/2);
		m.postRotate(rotation);
		m.postTranslate(sourceWidth/2, sourceWidth/2);
		// Only the width and height of the mapped rectangle are used. A 100x50 source at 90
		// degrees gives 50x100; at 45 degrees it gives about 106x106 after truncation.
		RectF destRect = new RectF(0, 0, sourceWidth, sourceHeight);
		m.mapRect(destRect);
		rotatedWidth = (int)destRect.width();
		rotatedHeight = (int)destRect.height();
    }
}
