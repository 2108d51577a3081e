// Stand-in for the Naver map library's NMapCalloutCustomOverlay: only its ResourceProvider, the callout bubble's drawables, is used.
package com.nhn.android.mapviewer.overlay;

import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlayItem;

public abstract class NMapCalloutCustomOverlay extends NMapCalloutOverlay {
	public interface ResourceProvider {
		Drawable getCalloutBackground();

		Drawable[] getCalloutRightAccessory(NMapOverlayItem item);

		Drawable[] getCalloutRightButton(NMapOverlayItem item);

		String getCalloutRightButtonText(NMapOverlayItem item);
	}
}
