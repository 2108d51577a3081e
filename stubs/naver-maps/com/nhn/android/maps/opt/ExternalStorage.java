// Stand-in for the Naver map library's ExternalStorage: whether external storage is mounted.
package com.nhn.android.maps.opt;

import android.os.Environment;

public class ExternalStorage {
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
