package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.overlay.NMapPOIitem;

/**
 * Receives focus changes and callout clicks relayed by the overlay.
 */
public abstract interface NMapPOIdataOverlay$OnStateChangeListener {
	public abstract void onFocusChanged(NMapPOIdataOverlay overlay,
			NMapPOIitem item);

	public abstract void onCalloutClick(NMapPOIdataOverlay overlay,
			NMapPOIitem item);
}
