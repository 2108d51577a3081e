package com.nhn.android.maps.opt;

import android.graphics.Rect;

import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapCalloutOverlay;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay.OnDragItemChangeListener;

public class i implements OnDragItemChangeListener {
	final NMapOverlayManager a;

	public i(NMapOverlayManager overlayManager) {
		this.a = overlayManager;
	}
	
	@Override
	public void onDragEnded(NMapPOIdataOverlay poiOverlay, NMapPOIitem poiItem) {
		// Acts only when NMapOverlayManager.e holds nothing and an item was dropped; items with
		// empty titles get nothing.
		if (NMapOverlayManager.e(a) == null && poiItem != null) {
			Rect bounds = poiOverlay.getItemBounds(poiItem);

            if (!poiItem.isTitleEmpty()) {
            	NMapOverlayManager.a(a, NMapOverlayManager.a(a, poiOverlay, poiItem, bounds));
            	// postInvalidate queues the redraw, so this also works off the UI thread.
            	NMapOverlayManager.d(a).postInvalidate();
            }
		}
	}
	
	@Override
	public void onDragStarted(NMapPOIdataOverlay poiOverlay, NMapPOIitem poiItem) {
		// Redraws only if removal succeeded, but the field is reset to null either way.
		if (NMapOverlayManager.e(a) != null) {
	        if (a.removeOverlay(NMapOverlayManager.e(a))) {
	        	NMapOverlayManager.d(a).postInvalidate();
	        }
	        NMapOverlayManager.a(a, (NMapCalloutOverlay)null);
		}
	}

}
