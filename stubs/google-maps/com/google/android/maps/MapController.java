// Stand-in for the Google Maps v1 add-on's MapController: sets the centre and zoom of its MapView.
package com.google.android.maps;

import android.graphics.Point;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoom) {
		return mapView.setZoom(zoom);
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenter(point);
	}

	public void animateTo(GeoPoint point) {
		// This jumps straight to the point, while the add-on's animateTo pans there with an
		// animation.
		setCenter(point);
	}

	public boolean zoomIn() {
		int zoom = mapView.getZoomLevel();
		return setZoom(zoom + 1) != zoom;
	}

	// Zooms in one level, keeping the place under pixel (x, y) there.
	public boolean zoomInFixing(int x, int y) {
		GeoPoint fixed = mapView.getProjection().fromPixels(x, y);
		if (!zoomIn())
			return false;
		Point p = mapView.getProjection().toPixels(fixed, null);
		setCenter(mapView.offsetPoint(p.x - x, p.y - y));
		return true;
	}
}
