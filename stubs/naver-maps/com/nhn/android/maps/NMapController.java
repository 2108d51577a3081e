// Stand-in for the Naver map library's NMapController: keeps the map centre and the zoom level (1 to 14) and reports changes to the view's state listener.
package com.nhn.android.maps;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.opt.ZoomAnimator;

public class NMapController {
	private final NMapView view;
	private NGeoPoint center = new NGeoPoint(126.978, 37.5665);
	private int zoom = 11;

	NMapController(NMapView view) {
		this.view = view;
	}

	public NGeoPoint getMapCenter() {
		return center;
	}

	public void setMapCenter(NGeoPoint point) {
		center = new NGeoPoint(point.longitude, point.latitude);
		view.postInvalidate();
		if (view.stateListener != null)
			view.stateListener.onMapCenterChange(view, center);
	}

	public void setMapCenter(double longitude, double latitude, int level) {
		setZoomLevel(level);
		setMapCenter(new NGeoPoint(longitude, latitude));
	}

	public int getZoomLevel() {
		return zoom;
	}

	/** Clamps to 1..14; returns whether the level changed. */
	public boolean setZoomLevel(int level) {
		level = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), level));
		if (level == zoom)
			return false;
		zoom = level;
		view.postInvalidate();
		if (view.stateListener != null)
			view.stateListener.onZoomLevelChange(view, zoom);
		return true;
	}

	public int getMaxZoomLevel() {
		return 14;
	}

	public int getMinZoomLevel() {
		return 1;
	}

	public boolean canZoomIn() {
		return zoom < getMaxZoomLevel();
	}

	public boolean canZoomOut() {
		return zoom > getMinZoomLevel();
	}

	public boolean zoomIn() {
		return setZoomLevel(zoom + 1);
	}

	public boolean zoomByStep(boolean zoomIn) {
		return setZoomLevel(zoom + (zoomIn ? 1 : -1));
	}

	public void applyZoomLevel(int level) {
		setZoomLevel(level);
	}

	/**
	 * Moves the centre at once through setMapCenter and ignores notifyBeforeEnd, unlike the Naver
	 * library, which animates the move.
	 */
	public void animateTo(NGeoPoint point, boolean notifyBeforeEnd) {
		setMapCenter(point);
	}

	/**
	 * onEnd runs synchronously straight after the jump, whereas the library runs it when its
	 * animation ends.
	 */
	public void animateTo(NGeoPoint point, Runnable onEnd) {
		setMapCenter(point);
		onEnd.run();
	}

	/** Moves the centre by (dx, dy) screen pixels. */
	public void moveBy(int dx, int dy) {
		setMapCenter(view.getMapProjection().fromPixels(view.getWidth() / 2 + dx, view.getHeight() / 2 + dy));
	}

	/** Moves the map content by (dx, dy) pixels. */
	public void panBy(int dx, int dy) {
		moveBy(-dx, -dy);
	}

	/**
	 * Only recentres: the zoom level stays and offset is ignored, unlike the library, which also
	 * zooms to fit the bounds.
	 */
	public void zoomToBoundsE6(Rect boundsE6, int offset) {
		setMapCenter(new NGeoPoint(boundsE6.centerX(), boundsE6.centerY()));
	}

	public void zoomToBounds(Rect boundsE6, int offset) {
		zoomToBoundsE6(boundsE6, offset);
	}

	public boolean setMapVersionUrl(String versionUrl, String tileUrl, String dataUrl, String fontUrl, String styleUrl, String langUrl) {
		return false;
	}

	public void reload() {
	}

	public ZoomAnimator getZoomAnimator() {
		return null;
	}

	public Rect getViewFrameVisible() {
		return new Rect(0, 0, view.getWidth(), view.getHeight());
	}

	public void dispatchTouchEnd(MotionEvent event) {
	}

	public boolean isAnimationSatate() {
		return false;
	}

	public boolean isZoomingAnimation() {
		return false;
	}

	public void finishZoom(boolean apply) {
	}

	public void stopAnimation() {
	}
}
