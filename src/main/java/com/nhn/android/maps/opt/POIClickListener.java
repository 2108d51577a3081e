/*
 * Forwards a callout click to the POI data overlay that owns the item, casting the item to a POI
 * item. Clicks on any other overlay type are ignored, and a null item is rejected with
 * IllegalArgumentException.
 */
package com.nhn.android.maps.opt;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapCalloutOverlay;
import com.nhn.android.mapviewer.overlay.NMapCalloutOverlay.OnClickListener;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

public class POIClickListener implements OnClickListener {

	/*
	 * member variables
	 */
	final NMapOverlayManager overlayManager;





	public POIClickListener(NMapOverlayManager overlayManager) {
		this.overlayManager = overlayManager;
	}

	@Override
	public void onClick(NMapCalloutOverlay calloutOverlay,
			NMapOverlay overlay, NMapOverlayItem overlayItem) {
		if (overlayItem == null) {
			throw new IllegalArgumentException(
					"NMapCalloutOverlay.OnClickListener should have a valid overlayItem.");
		}

		// The cast has no check, so a POI data overlay must only hand POI items to its callouts.
		if (overlay instanceof NMapPOIdataOverlay) {
			((NMapPOIdataOverlay) overlay)
					.notifyCalloutClick((NMapPOIitem) overlayItem);
		}
	}

}
