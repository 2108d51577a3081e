// Stand-in for the Naver map library's ScaleGestureFactory: makes pinch detectors.
package com.nhn.android.maps.opt;

import android.content.Context;
import android.graphics.Rect;

import com.nhn.android.maps.NMapScaleGestureDetector;

public class ScaleGestureFactory {
	public static ScaleGestureFactory getInstance() {
		return new ScaleGestureFactory();
	}

	public NMapScaleGestureDetector createDetector(Context context, Rect viewFrame) {
		return new NMapScaleGestureDetector();
	}
}
