// Stand-in for the Naver map library's GeoLimits: the highest-zoom switch and the distance between two points.
package com.nhn.android.maps.opt;

import android.location.Location;

import com.nhn.android.maps.maplib.NGeoPoint;

public class GeoLimits {
	private static boolean highestZoomEnabled;

	/** Returns whether the setting changed. */
	public static boolean setHighestZoomEnabled(boolean enabled) {
		boolean changed = enabled != highestZoomEnabled;
		highestZoomEnabled = enabled;
		return changed;
	}

	/** Distance in metres. */
	public static double getDistance(NGeoPoint a, NGeoPoint b) {
		float[] result = new float[1];
		Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
		return result[0];
	}
}
