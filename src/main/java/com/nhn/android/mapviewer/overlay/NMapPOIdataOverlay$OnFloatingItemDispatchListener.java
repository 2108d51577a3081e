package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.overlay.NMapPOIitem;

/**
 * Returning true hides the item and repopulates the overlay manager.
 */
public abstract interface NMapPOIdataOverlay$OnFloatingItemDispatchListener {
	public abstract boolean onDispatchStart(NMapPOIdataOverlay overlay,
			NMapPOIitem item);
}
