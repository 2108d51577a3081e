// Stand-in for an obfuscated Naver map library class: closes a stream quietly.
package com.nhn.android.maps.opt;

import java.io.Closeable;
import java.io.IOException;

public class au {
	public static void a(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
