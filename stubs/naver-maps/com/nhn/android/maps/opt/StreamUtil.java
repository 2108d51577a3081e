// Stand-in for the Naver map library's stream helper: closes a stream quietly.
package com.nhn.android.maps.opt;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
