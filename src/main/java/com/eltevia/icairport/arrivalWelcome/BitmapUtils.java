/*
 * Helpers that treat a null or recycled Bitmap as absent: they reload it from the ImageFactory
 * cache, recycle it only while it is still live, or turn it into null.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {
	
	private static boolean isBitmapNull(Bitmap bitmap) {
		if (bitmap == null) {
			return true;
		} else {
			return bitmap.isRecycled();
		}
	}
	
	public static Bitmap createBitmap(Bitmap bitmap, Context context, int id) {
		if (isBitmapNull(bitmap)) {
			return ImageFactory.loadImage(context, id);
		}
		return bitmap;
	}
	
	public static void releaseBitmap(Bitmap bitmap) {
		if (isBitmapNull(bitmap) == false) {
			bitmap.recycle();
		}
	}
	
	public static Bitmap initBitmap(Bitmap bitmap) {
		if (isBitmapNull(bitmap)) {
			return null;
		}
		return bitmap;
	}
}
