// Stand-in for the Naver map library's NMapPathData: a path with no segments.
package com.nhn.android.maps.overlay;

import android.graphics.Point;
import android.graphics.Rect;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.opt.PathSegment;

public class NMapPathData {
	public Point getBoundsOffset(NMapView mapView, boolean onSnapshot) {
		return new Point();
	}

	public int countOfPathSegments() {
		return 0;
	}

	public PathSegment getPathSegment(int index) {
		return null;
	}

	public void onSizeChanged(int width, int height) {
	}

	public Rect getBounds() {
		return new Rect();
	}
}
