/*
 * Holds the map's overlays in order and fans view events out to them. Drawing walks the list front
 * to back, so later overlays paint on top. A second pass then draws focused items above every
 * overlay. Tap, key, touch and trackball events walk the list back to front, so the topmost
 * visible overlay is asked first and the first true return stops dispatch. Hidden overlays are
 * skipped everywhere except sizeChanged, and getOverlays hands out the live list.
 */
package com.nhn.android.maps.opt;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OverlayList {

	/*
	 * member variables
	 */
	private final ArrayList overlays = new ArrayList();





	public List getOverlays() {
		return overlays;
	}

	/*
	 * public methods
	 */
	public void sizeChanged(int w, int h) {
		// Every overlay, hidden ones included, receives the new size.
		for (Iterator iterator = overlays.iterator(); iterator.hasNext();) {
			NMapOverlay overlay = (NMapOverlay) iterator.next();
			overlay.onSizeChanged(w, h);
		}
	}

	public boolean dispatchTap(int x, int y, NMapView mapView) {
		// Back-to-front walk: the last-added visible overlay that returns true from onTap ends the
		// search.
		for (int i = overlays.size() - 1; i >= 0; --i) {
			NMapOverlay overlay = (NMapOverlay) overlays.get(i);
			if (!overlay.isHidden()) {
				if (overlay.onTap(x, y, mapView)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean dispatchKeyDown(int keyCode, KeyEvent event, NMapView mapView) {
		for (int i = overlays.size() - 1; i >= 0; --i) {
			NMapOverlay overlay = (NMapOverlay) overlays.get(i);
			if (!overlay.isHidden()) {
				if (overlay.onKeyDown(keyCode, event, mapView)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean drawOverlays(Canvas canvas, NMapView mapView, long drawingTime) {
		boolean result = false;
		for (Iterator iterator = overlays.iterator(); iterator.hasNext();) {
			NMapOverlay overlay = (NMapOverlay) iterator.next();
			if (!overlay.isHidden()) {
				boolean drawn = overlay.draw(canvas, mapView, false, drawingTime);
				// The result is true if any visible overlay's draw returned true.
				result = result | drawn;
			}
		}

		// Focused items are drawn after all overlays so they sit above every layer.
		drawFocusedItems(canvas, mapView, drawingTime);	// draw focused item
		return result;
	}
	
	public boolean dispatchTouch(MotionEvent event, NMapView mapView) {
		for (int i = overlays.size() - 1; i >= 0; --i) {
			NMapOverlay overlay = (NMapOverlay) overlays.get(i);
			if (!overlay.isHidden()) {
				if (overlay.onTouchEvent(event, mapView)) {
					return true;
				}
			}
		}
		return false;
	}
	
	void drawFocusedItems(Canvas canvas, NMapView mapView, long drawingTime) {
		for (Iterator iterator = overlays.iterator(); iterator.hasNext();) {
			NMapOverlay overlay = (NMapOverlay) iterator.next();
			if (!overlay.isHidden()) {
				overlay.drawFocusedItem(canvas, mapView, false);
			}
		}
	}	

	public boolean hasPathOverlay() {
		boolean hasPath = false;
		for (Iterator iterator = overlays.iterator(); iterator.hasNext();) {
			NMapOverlay overlay = (NMapOverlay) iterator.next();
			// Stops at the first visible overlay with path data; hidden overlays don't count.
			if (!overlay.isHidden()) {
				if (overlay.hasPathData()) {
					hasPath = true;
					break;
				}
			}
		}
		return hasPath;
	}
	
	public boolean dispatchKeyUp(int keyCode, KeyEvent event, NMapView mapView) {
		for (int i = overlays.size() - 1; i >= 0; --i) {
			NMapOverlay overlay = (NMapOverlay) overlays.get(i);
			if (!overlay.isHidden()) {
				if (overlay.onKeyUp(keyCode, event, mapView)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean dispatchTrackball(MotionEvent event, NMapView mapView) {
		for (int i = overlays.size() - 1; i >= 0; --i) {
			NMapOverlay overlay = (NMapOverlay) overlays.get(i);
			if (!overlay.isHidden()) {
				if (overlay.onTrackballEvent(event, mapView)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
}
