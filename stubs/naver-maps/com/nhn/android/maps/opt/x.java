// Stand-in for an obfuscated Naver map library class: one path segment (line type and points), empty here.
package com.nhn.android.maps.opt;

import android.graphics.Point;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;

public class x {
	public static class Pt extends NGeoPoint {
		public Point a(NMapView mapView, boolean onSnapshot) {
			return mapView.getMapProjection().toPixels(this, null);
		}
	}

	public int a() {
		return 0;
	}

	public int b() {
		return 0;
	}

	public Pt a(int index) {
		return null;
	}
}
