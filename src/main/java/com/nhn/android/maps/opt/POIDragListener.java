/*
 * Keeps a POI callout in step with dragging on an overlay managed by an NMapOverlayManager.
 * Starting a drag removes any callout that is shown, and ending a drag opens a new callout over
 * the dropped item. The callout and the map view are read and written through the manager's static
 * accessors, so this listener and the manager share one callout slot.
 */
package com.nhn.android.maps.opt;

import android.graphics.Rect;

import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay.OnDragItemChangeListener;

public class POIDragListener implements OnDragItemChangeListener {
	final NMapOverlayManager overlayManager;

	/**
	 * The manager is fixed at construction, and both callbacks act on it.
	 */
	public POIDragListener(NMapOverlayManager overlayManager) {
		this.overlayManager = overlayManager;
	}
	
	@Override
	public void onDragEnded(NMapPOIdataOverlay poiOverlay, NMapPOIitem poiItem) {
		// Acts only when no callout overlay is shown and an item was dropped; items with
		// empty titles get nothing.
		if (NMapOverlayManager.getCalloutOverlay(overlayManager) == null && poiItem != null) {
			// The bounds are read from the overlay for the dropped item and passed to
			// createCalloutOverlay.
			Rect bounds = poiOverlay.getItemBounds(poiItem);

            if (!poiItem.isTitleEmpty()) {
            	NMapOverlayManager.setCalloutOverlay(overlayManager, NMapOverlayManager.createCalloutOverlay(overlayManager, poiOverlay, poiItem, bounds));
            	// postInvalidate queues the redraw, so this also works off the UI thread.
            	NMapOverlayManager.getMapView(overlayManager).postInvalidate();
            }
		}
	}
	
	@Override
	public void onDragStarted(NMapPOIdataOverlay poiOverlay, NMapPOIitem poiItem) {
		// Redraws only if removal succeeded, but the field is reset to null either way.
		if (NMapOverlayManager.getCalloutOverlay(overlayManager) != null) {
	        if (overlayManager.removeOverlay(NMapOverlayManager.getCalloutOverlay(overlayManager))) {
	        	NMapOverlayManager.getMapView(overlayManager).postInvalidate();
	        }
	        NMapOverlayManager.setCalloutOverlay(overlayManager, null);
		}
	}

}
