// Stand-in for the Naver map library's overlapping-marker entry.
package com.nhn.android.maps.opt;

import com.nhn.android.maps.overlay.NMapPOIitem;

public class OverlappedEntry {
	public NMapPOIitem getPOIitem() {
		return null;
	}
}
