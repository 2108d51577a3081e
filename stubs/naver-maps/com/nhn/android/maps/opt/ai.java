// Stand-in for an obfuscated Naver map library class: one overlapping-marker entry.
package com.nhn.android.maps.opt;

import com.nhn.android.maps.overlay.NMapPOIitem;

public class ai {
	public NMapPOIitem a() {
		return null;
	}
}
