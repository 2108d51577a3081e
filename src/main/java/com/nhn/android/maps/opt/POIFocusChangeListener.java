/*
 * Reacts to focus changes on itemized POI overlays. It updates an NMapOverlayManager's selected
 * overlay, hides its overlapped-items view, deselects the overlay that lost the selection, and
 * redraws when the manager says a redraw is needed. When focus is cleared on an overlay other than
 * the selected one, it only tells a POI data overlay that nothing is focused. All state lives in
 * the manager and goes through its static accessors, so the order of reads and writes below
 * matters.
 */
package com.nhn.android.maps.opt;

import com.nhn.android.maps.NMapItemizedOverlay;
import com.nhn.android.maps.NMapItemizedOverlay.OnFocusChangeListener;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

public class POIFocusChangeListener implements OnFocusChangeListener {
	final NMapOverlayManager overlayManager;

	public POIFocusChangeListener(NMapOverlayManager overlayManager) {
		this.overlayManager = overlayManager;
	}

	@Override
	public void onFocusChanged(NMapItemizedOverlay itemizedOverlay, NMapOverlayItem overlayItem) {
		// The full path runs when an item gained focus, or when focus changed on the overlay
		// already selected; clearing focus (a null item) on any other overlay takes the else
		// branch.
		if (NMapOverlayManager.getSelectedOverlay(overlayManager) == itemizedOverlay || overlayItem != null) {
			// Read before hideOverlappedView below, so the later call gets the value from before
			// hiding.
			final boolean isVisible = NMapOverlayManager.isCalloutShown(overlayManager);

			if (NMapOverlayManager.getOverlappedHandler(overlayManager) != null) {
				if (NMapOverlayManager.getSelectedOverlay(overlayManager) == itemizedOverlay && overlayItem != null) {
					// When the selected overlay gets a new item, the selection is dropped first,
					// so hideOverlappedView runs with no overlay selected.
					NMapOverlayManager.setSelectedOverlay(overlayManager, null);
				}
				overlayManager.hideOverlappedView();
			}

			boolean isDrawNeeded = NMapOverlayManager.isRedrawNeeded(overlayManager, itemizedOverlay, overlayItem, isVisible);

			// Captured before the stored overlay is replaced, so the previous one can be
			// deselected when a different overlay takes focus.
			NMapPOIdataOverlay oldSelectedOverlay = NMapOverlayManager.getSelectedOverlay(overlayManager);
			// Null is stored only when focus was cleared and no overlapped handler is set;
			// otherwise the calling overlay is stored.
			if(overlayItem == null && NMapOverlayManager.getOverlappedHandler(overlayManager) == null) {
				NMapOverlayManager.setSelectedOverlay(overlayManager, null);
			} else {
				NMapOverlayManager.setSelectedOverlay(overlayManager, (NMapPOIdataOverlay)itemizedOverlay);
			}
			
			if (oldSelectedOverlay != null && oldSelectedOverlay != itemizedOverlay) {
				oldSelectedOverlay.deselectFocusedPOIitem();
			}

			if (isDrawNeeded) {
				// overlayItem is cast to NMapPOIitem here, so it must be one (or null) for a
				// NMapPOIdataOverlay.
				if (itemizedOverlay instanceof NMapPOIdataOverlay) {
					((NMapPOIdataOverlay)itemizedOverlay).notifyFocusChanged((NMapPOIitem)overlayItem);
				}
				NMapOverlayManager.getMapView(overlayManager).invalidate();
			}
		} else {
			if (itemizedOverlay instanceof NMapPOIdataOverlay) {
				((NMapPOIdataOverlay)itemizedOverlay).notifyFocusChanged(null);
			}
		}
	}
}
