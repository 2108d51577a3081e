// Stand-in for the Naver map library's NMapPOIitem.ResourceProvider: gives the marker drawable for a marker id and state.
package com.nhn.android.maps.overlay;

import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlayItem;

public interface NMapPOIitem$ResourceProvider {
	Drawable getDrawable(int markerId, int state, NMapOverlayItem item);
}
