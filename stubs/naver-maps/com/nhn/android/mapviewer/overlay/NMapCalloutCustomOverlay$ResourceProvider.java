// Stand-in for the Naver map library's NMapCalloutCustomOverlay.ResourceProvider: the callout bubble's drawables.
package com.nhn.android.mapviewer.overlay;

import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlayItem;

public interface NMapCalloutCustomOverlay$ResourceProvider {
	Drawable getCalloutBackground();

	Drawable[] getCalloutRightAccessory(NMapOverlayItem item);

	Drawable[] getCalloutRightButton(NMapOverlayItem item);

	String getCalloutRightButtonText(NMapOverlayItem item);
}
