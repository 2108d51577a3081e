// Stand-in for the Naver map library's path segment (line type and points), empty here.
package com.nhn.android.maps.opt;

import android.graphics.Point;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;

public class PathSegment {
	public static class Pt extends NGeoPoint {
		public Point toPixels(NMapView mapView, boolean onSnapshot) {
			return mapView.getMapProjection().toPixels(this, null);
		}
	}

	public int getLineType() {
		return 0;
	}

	public int getPointCount() {
		return 0;
	}

	public Pt getPoint(int index) {
		return null;
	}
}
