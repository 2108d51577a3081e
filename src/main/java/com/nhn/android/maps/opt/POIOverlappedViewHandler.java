/*
 * Opens the list of overlapping POI items. It creates an NMapOverlappedPOIdataHandler and stores
 * it in the manager, works out a map point above the tapped item, animates the map to that point,
 * and shows the list when the animation ends. The manager's animating flag stays true for the
 * length of the animation. The list is shown only if a handler is still stored at that moment.
 */
package com.nhn.android.maps.opt;

import android.graphics.Point;
import android.graphics.Rect;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlappedPOIdataHandler;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

public class POIOverlappedViewHandler implements NMapOverlayManager.OverlappedViewHandler {
	final NMapOverlayManager overlayManager;

	public POIOverlappedViewHandler(NMapOverlayManager overlayManager) {
		this.overlayManager = overlayManager;
	}
	
	@Override
	public void showOverlappedView(OverlappedEntryList overlappedItems, final NMapPOIdataOverlay POIdataOverlay, NMapPOIitem POIitem) {
		Rect bounds = POIdataOverlay.getItemBounds(POIitem);

		// The handler is stored before the point is computed, because its list height is read back
		// from the manager a few steps below.
		NMapOverlayManager.setOverlappedHandler(overlayManager, new NMapOverlappedPOIdataHandler(
				NMapOverlayManager.getMapView(overlayManager).getContext(), NMapOverlayManager.getMapView(overlayManager), overlappedItems, 
				NMapOverlayManager.getResourceProvider(overlayManager), overlayManager));

		// With auto-rotate on, the point is first turned into screen space so the upward shifts
		// apply on screen, then turned back with mapPointFromScreen before fromPixels converts it
		// to a geographic point.
		Point itemMapPoint = NMapOverlayManager.getMapView(overlayManager).getMapProjection().toPixels(POIitem.getPointInUtmk(), null);
		// calc for rotation
		if (NMapOverlayManager.getMapView(overlayManager).isAutoRotateEnabled()) {
			NMapOverlayManager.getMapView(overlayManager).mapPointToScreen(itemMapPoint);
		}

		// Moves the point up by the part of the item above its anchor, e.g. height 40 with ratio
		// 0.5 gives 20 px.
		itemMapPoint.y = (int)(itemMapPoint.y - bounds.height() * POIitem.getAnchorYRatio());
		itemMapPoint.y -= NMapOverlayManager.getOverlappedHandler(overlayManager).getListHeight();

		if (NMapOverlayManager.getMapView(overlayManager).isAutoRotateEnabled()) {
			NMapOverlayManager.getMapView(overlayManager).mapPointFromScreen(itemMapPoint);
		}

		NGeoPoint direction = NMapOverlayManager.getMapView(overlayManager).getMapProjection().fromPixels(itemMapPoint.x, itemMapPoint.y);
		// Set before animating and cleared only in the completion callback below.
		NMapOverlayManager.setAnimating(overlayManager, true);
		NMapOverlayManager.getMapView(overlayManager).getMapController().animateTo(direction, new Runnable() {
			@Override
			public void run() {
				NMapOverlayManager.setAnimating(overlayManager, false);
				if (NMapOverlayManager.getOverlappedHandler(overlayManager) != null) {
					NMapOverlayManager.getOverlappedHandler(overlayManager).showList();
				}
			}
		});
	}
}
