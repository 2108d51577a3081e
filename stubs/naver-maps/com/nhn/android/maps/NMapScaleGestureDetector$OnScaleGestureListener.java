// Stand-in for the Naver map library's NMapScaleGestureDetector.OnScaleGestureListener.
package com.nhn.android.maps;

public interface NMapScaleGestureDetector$OnScaleGestureListener {
	boolean onScale(float scale);
}
