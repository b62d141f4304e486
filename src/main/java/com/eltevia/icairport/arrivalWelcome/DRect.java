/*
 * Mutable wrapper around an android.graphics.Rect that adds moving, re-centering and resizing
 * while keeping width and height. The float overloads cast to int, which truncates toward zero,
 * before delegating.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.graphics.Rect;

public class DRect {
	/**
	 * The Rect is exposed directly. set(DRect) copies coordinates into it, so two DRects never end
	 * up sharing one Rect.
	 */
	public Rect rect;
	
	public DRect() {
		rect = new Rect();
	}
	
	public DRect(int l, int t, int r, int b) {
		rect = new Rect(l, t, r, b);
	}
	
	public void set(int l, int t, int r, int b) {
		rect.set(l, t, r, b);
	}
	
	public void set(float l, float t, float r, float b) {
		rect.set((int)l, (int)t, (int)r, (int)b);
	}
	
	public void set(DRect r) {
		rect.set(r.rect);
	}
	
	public void move(float dx, float dy) {
		move((int)dx, (int)dy);
	}
	
	public void move(int dx, int dy) {
		rect.left += dx;
		rect.right += dx;
		rect.top += dy;
		rect.bottom += dy;
	}
	
	public void moveTo(float x, float y) {
		moveTo((int)x, (int)y);
	}
	
	public void moveTo(int x, int y) {
		int w = rect.right - rect.left;
		int h = rect.bottom - rect.top;
		rect.left = x;
		rect.top = y;
		rect.right = rect.left + w;
		rect.bottom = rect.top + h;
	}
	
	public void centerTo(float x, float y) {
		centerTo((int)x, (int)y);
	}
	
	public void centerTo(int x, int y) {
		int w = rect.right - rect.left;
		int h = rect.bottom - rect.top;
		// Integer division puts an odd size one pixel to the right: width 5 centered at x=10 gives
		// left 8 and right 13.
		rect.left = x - w / 2;
		rect.top = y - h / 2;
		rect.right = rect.left + w;
		rect.bottom = rect.top + h;
	}
	
	public void size(float w, float h) {
		size((int)w, (int)h);
	}
	
	/**
	 * The top-left corner stays fixed. A negative w or h leaves right before left, and width()
	 * then reports that negative value.
	 */
	public void size(int w, int h) {
		rect.right = rect.left + w;
		rect.bottom = rect.top + h;
	}
	
	public int width() {
		return rect.right - rect.left;
	}
	
	public int height() {
		return rect.bottom - rect.top;
	}
	
	/**
	 * Uses Rect.contains, where left and top are inclusive, right and bottom are exclusive, and an
	 * empty rect contains nothing.
	 */
	public boolean contains(int x, int y) {
		return rect.contains(x, y);
	}
	
	public int left() {
		return rect.left;
	}
	
	public int top() {
		return rect.top;
	}

	public int right() {
		return rect.right;
	}

	public int bottom() {
		return rect.bottom;
	}
	
	@Override
	public String toString() {
		return String.format("(%d, %d, %d, %d)",
				rect.left, rect.top, rect.right, rect.bottom);
	}
}
