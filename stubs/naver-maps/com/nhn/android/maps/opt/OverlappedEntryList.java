// Stand-in for the Naver map library's list of overlapping-marker entries (always none here).
package com.nhn.android.maps.opt;

public class OverlappedEntryList {
	public int count() {
		return 0;
	}

	public OverlappedEntry get(int index) {
		return null;
	}
}
