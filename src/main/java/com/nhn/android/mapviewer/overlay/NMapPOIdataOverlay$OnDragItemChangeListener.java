package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.overlay.NMapPOIitem;

/**
 * onDragEnded fires after the new point is set and announced.
 */
public abstract interface NMapPOIdataOverlay$OnDragItemChangeListener {
	public abstract void onDragStarted(NMapPOIdataOverlay overlay,
			NMapPOIitem item);

	public abstract void onDragEnded(NMapPOIdataOverlay overlay,
			NMapPOIitem item);
}
