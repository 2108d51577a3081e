package com.nhn.android.maps.opt;

import android.graphics.Point;
import android.graphics.Rect;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlappedPOIdataHandler;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

public class j implements NMapOverlayManager.a {
	final NMapOverlayManager a;

	public j(NMapOverlayManager overlayManager) {
		this.a = overlayManager;
	}
	
	@Override
	public void a(OverlappedEntryList overlappedItems, final NMapPOIdataOverlay POIdataOverlay, NMapPOIitem POIitem) {
		Rect bounds = POIdataOverlay.getItemBounds(POIitem);

		NMapOverlayManager.a(a, new NMapOverlappedPOIdataHandler(
				NMapOverlayManager.d(a).getContext(), NMapOverlayManager.d(a), overlappedItems, 
				NMapOverlayManager.f(a), a));

		Point itemMapPoint = NMapOverlayManager.d(a).getMapProjection().toPixels(POIitem.getPointInUtmk(), null);
		// calc for rotation
		if (NMapOverlayManager.d(a).isAutoRotateEnabled()) {
			NMapOverlayManager.d(a).mapPointToScreen(itemMapPoint);
		}

		// Moves the point up by the part of the item above its anchor, e.g. height 40 with ratio
		// 0.5 gives 20 px.
		itemMapPoint.y = (int)(itemMapPoint.y - bounds.height() * POIitem.getAnchorYRatio());
		itemMapPoint.y -= NMapOverlayManager.c(a).getListHeight();

		if (NMapOverlayManager.d(a).isAutoRotateEnabled()) {
			NMapOverlayManager.d(a).mapPointFromScreen(itemMapPoint);
		}

		NGeoPoint direction = NMapOverlayManager.d(a).getMapProjection().fromPixels(itemMapPoint.x, itemMapPoint.y);
		// Set before animating and cleared only in the completion callback below.
		NMapOverlayManager.a(a, true);
		NMapOverlayManager.d(a).getMapController().animateTo(direction, new Runnable() {
			@Override
			public void run() {
				NMapOverlayManager.a(a, false);
				if (NMapOverlayManager.c(a) != null) {
					NMapOverlayManager.c(a).showList();
				}
			}
		});
	}
}
