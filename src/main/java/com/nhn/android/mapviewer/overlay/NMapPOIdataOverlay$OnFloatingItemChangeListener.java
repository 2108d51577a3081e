package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.overlay.NMapPOIitem;

/**
 * Fired after a drag drop or a missed tap moves an item.
 */
public abstract interface NMapPOIdataOverlay$OnFloatingItemChangeListener {
	public abstract void onPointChanged(NMapPOIdataOverlay overlay,
			NMapPOIitem item);
}
