// Stand-in for the Naver map library's NMapMyLocationOverlay: only its ResourceProvider, the my-location drawables, is used.
package com.nhn.android.mapviewer.overlay;

import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlay;

public abstract class NMapMyLocationOverlay extends NMapOverlay {
	public interface ResourceProvider {
		Drawable getDirectionArrow();

		Drawable[] getLocationDot();
	}
}
