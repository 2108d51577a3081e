// Stand-in for the Naver map library's NMapOverlay: base of everything an NMapView draws; the hooks do nothing unless overridden.
package com.nhn.android.maps;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class NMapOverlay {
	protected boolean mIsDrawnOnSnapshot;
	protected boolean mHasPathData;

	/** Draws the drawable with its bounds taken relative to (x, y); nothing for the shadow pass. */
	public static void drawAt(Canvas canvas, Drawable drawable, int x, int y, boolean shadow) {
		if (shadow)
			return;
		canvas.save();
		canvas.translate(x, y);
		drawable.draw(canvas);
		canvas.restore();
	}

	public void draw(Canvas canvas, NMapView mapView, boolean shadow) {
	}

	public boolean draw(Canvas canvas, NMapView mapView, boolean shadow, long drawingTime) {
		draw(canvas, mapView, shadow);
		return false;
	}

	public void drawFocusedItem(Canvas canvas, NMapView mapView, boolean shadow) {
	}

	public void onSizeChanged(int width, int height) {
	}

	public boolean isHidden() {
		return false;
	}

	public boolean isDrawnOnSnapshot() {
		return mIsDrawnOnSnapshot;
	}

	public boolean hasPathData() {
		return mHasPathData;
	}

	public boolean onTap(int x, int y, NMapView mapView) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event, NMapView mapView) {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event, NMapView mapView) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event, NMapView mapView) {
		return false;
	}

	public boolean onTrackballEvent(MotionEvent event, NMapView mapView) {
		return false;
	}
}
