// Stand-in for the Naver map library's NMapScaleGestureDetector: recognises no pinch gestures.
package com.nhn.android.maps;

import android.view.MotionEvent;

public class NMapScaleGestureDetector {
	public interface OnScaleGestureListener {
		boolean onScale(float scale);
	}

	public void setOnScaleGestureListener(OnScaleGestureListener listener) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
