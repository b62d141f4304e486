/*
 * Static cache of decoded resource bitmaps keyed by resource id, with the table created lazily.
 * loadImage decodes again whenever the cached entry is missing or recycled. release and releaseAll
 * recycle bitmaps and drop them from the cache.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Enumeration;
import java.util.Hashtable;

public class ImageFactory {
	private static Hashtable<Integer, Bitmap> images;
	
	public static Bitmap loadImage(Context context, int id) {
		if (images == null) {
			images = new Hashtable<Integer, Bitmap>();
		}
		
		Bitmap bitmap = images.get(new Integer(id));
		if (bitmap == null || bitmap.isRecycled()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Disabling inScaled keeps the pixel size stored in the resource instead of scaling it
			// for screen density.
			opt.inScaled = false;
			bitmap = BitmapFactory.decodeResource(context.getResources(), id, opt);
			images.put(new Integer(id), bitmap);
		}
		
		return bitmap;
	}
	
	public static void release(int id) {
		if (images == null) {
			return;
		}
		
		Bitmap bitmap = images.get(new Integer(id));
		if (bitmap == null) {
			return;
		}
		
		// The entry is removed before recycling, so a later loadImage for this id decodes a fresh
		// bitmap.
		images.remove(new Integer(id));
		bitmap.recycle();
	}
	
	public static void releaseAll() {
		if (images == null) {
			return;
		}
		
		Enumeration<Bitmap> e = images.elements();
		while (e.hasMoreElements()) {
			Bitmap bitmap = e.nextElement();
			bitmap.recycle();
		}
		// Dropping the table lets the next loadImage start with an empty cache.
		images = null;
	}
}
