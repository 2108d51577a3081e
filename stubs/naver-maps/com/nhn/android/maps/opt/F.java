// Stand-in for an obfuscated Naver map library class: the same task as PoiOverlayUpdater.
package com.nhn.android.maps.opt;

import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

public class F extends PoiOverlayUpdater {
	public F(NMapPOIdataOverlay poiOverlay) {
		super(poiOverlay);
	}
}
