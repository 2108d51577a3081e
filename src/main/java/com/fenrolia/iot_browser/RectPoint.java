/*
 * Holds two GeoPoint corners built from decimal degrees; each value is scaled by 1E6 and truncated
 * toward zero, so 1.5 becomes 1500000.
 */
package com.fenrolia.iot_browser;

import com.google.android.maps.GeoPoint;

public class RectPoint {
	private GeoPoint pointLT;
	private GeoPoint pointRB;

	public RectPoint(double lat1, double lng1, double lat2, double lng2) {
		pointLT = new GeoPoint((int) (lat1 * 1E6), (int) (lng1 * 1E6));
		pointRB = new GeoPoint((int) (lat2 * 1E6), (int) (lng2 * 1E6));
	}

	public GeoPoint getPointLT() {
		return pointLT;
	}

	public GeoPoint getPointRB() {
		return pointRB;
	}
}
