/*
 * Base class for drawable elements with a small state machine. Code sets nextState, and postDraw
 * commits it into state and stamps timeStamp, so the time since the last state change can be
 * measured. Press and release hit-test dstRect first and touchArea second.
 */
package com.eltevia.icairport.arrivalWelcome;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class Drawer {
	public int state;
	public int nextState;
	public long timeStamp;
	public boolean showingPopup;
	public DRect touchArea;
	public Matrix matrix;
	public DRect srcRect;
	public DRect dstRect;
	
	public Drawer() {
	}
	
	public abstract void prepare();
	public void init() {}
	public abstract void draw(Canvas canavs, Paint paint);
	public void release() {}
	public void destroy() {}
	/**
	 * A touch counts if it lands in dstRect or, failing that, in touchArea. Either rect may be
	 * null and is then skipped.
	 */
	public boolean onPress(int x, int y) {
		if (dstRect != null && dstRect.contains(x, y)) {
			return true;
		} else if (touchArea != null && touchArea.contains(x, y)) {
			return true;
		}
		return false;
	}
	public boolean onRelease(int x, int y) {
		if (dstRect != null && dstRect.contains(x, y)) {
			return true;
		} else if (touchArea != null && touchArea.contains(x, y)) {
			return true;
		}
		return false;
	}
	public boolean onClick(int x, int y) {
		return false;
	}
	public void postDraw() {
		// The timestamp is updated only on an actual change, so repeated postDraw calls keep the
		// time of the last transition.
		if (state != nextState) {
			state = nextState;
			timeStamp = System.currentTimeMillis();
		}
	}
}
