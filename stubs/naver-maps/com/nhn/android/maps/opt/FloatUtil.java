// Stand-in for the Naver map library's FloatUtil: float comparison.
package com.nhn.android.maps.opt;

public class FloatUtil {
	public static boolean isEqual(float a, float b) {
		return Math.abs(a - b) < 1e-6f;
	}
}
