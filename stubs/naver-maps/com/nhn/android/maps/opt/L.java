// Stand-in for an obfuscated Naver map library class: the entries of overlapping markers (always none here).
package com.nhn.android.maps.opt;

public class L {
	public int a() {
		return 0;
	}

	public ai a(int index) {
		return null;
	}
}
