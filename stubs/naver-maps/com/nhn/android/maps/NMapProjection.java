// Stand-in for the Naver map library's NMapProjection: Web-Mercator around the controller's centre, Naver level L drawn at a world size of 256 * 2^(L+5) pixels.
package com.nhn.android.maps;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapProjection {
	private final NMapView view;

	NMapProjection(NMapView view) {
		this.view = view;
	}

	public void initialize() {
	}

	private double worldSize() {
		return 256.0 * (1 << (view.getMapController().getZoomLevel() + 5));
	}

	private static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	public NGeoPoint fromPixels(int px, int py) {
		NGeoPoint center = view.getMapController().getMapCenter();
		double size = worldSize();
		double mx = x(center.longitude) + (px - view.getWidth() / 2) / size;
		double my = y(center.latitude) + (py - view.getHeight() / 2) / size;
		return new NGeoPoint(mx * 360 - 180, Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))));
	}

	public Point toPixels(NGeoPoint point, Point out) {
		NGeoPoint center = view.getMapController().getMapCenter();
		double size = worldSize();
		if (out == null)
			out = new Point();
		out.set((int) Math.round((x(point.longitude) - x(center.longitude)) * size) + view.getWidth() / 2,
				(int) Math.round((y(point.latitude) - y(center.latitude)) * size) + view.getHeight() / 2);
		return out;
	}

	public Point geoToPixels(NGeoPoint point, Point out, boolean unused) {
		return toPixels(point, out);
	}

	/** left/right: longitude E6 of the west/east edges; top/bottom: latitude E6 of the north/south edges. */
	public Rect getScreenBoundsE6() {
		NGeoPoint nw = fromPixels(0, 0);
		NGeoPoint se = fromPixels(view.getWidth(), view.getHeight());
		return new Rect(nw.getLongitudeE6(), nw.getLatitudeE6(), se.getLongitudeE6(), se.getLatitudeE6());
	}

	public void clearAnimationMatrix() {
	}

	public void setAnimationMatrix(Matrix matrix, float scale, NGeoPoint pivot, float pivotX, float pivotY) {
	}
}
