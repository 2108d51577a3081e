// Stand-in for the Naver map library's ContextHelper: argument checks.
package com.nhn.android.maps.opt;

import android.content.Context;

public class ContextHelper {
	public static void init(Context context) {
	}

	public static void checkNotNull(Object object) {
		if (object == null)
			throw new NullPointerException();
	}

	public static void checkRange(int value, int min, int max) {
		if (value < min || value >= max)
			throw new IndexOutOfBoundsException(String.valueOf(value));
	}
}
