// Stand-in for the Naver map library's NMapMyLocationOverlay.ResourceProvider: the my-location drawables.
package com.nhn.android.mapviewer.overlay;

import android.graphics.drawable.Drawable;

public interface NMapMyLocationOverlay$ResourceProvider {
	Drawable getDirectionArrow();

	Drawable[] getLocationDot();
}
