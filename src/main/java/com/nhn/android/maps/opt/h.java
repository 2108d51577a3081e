package com.nhn.android.maps.opt;

import com.nhn.android.maps.NMapItemizedOverlay;
import com.nhn.android.maps.NMapItemizedOverlay.OnFocusChangeListener;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

public class h implements OnFocusChangeListener {
	final NMapOverlayManager a;

	public h(NMapOverlayManager overlayManager) {
		this.a = overlayManager;
	}

	@Override
	public void onFocusChanged(NMapItemizedOverlay itemizedOverlay, NMapOverlayItem overlayItem) {
		if (NMapOverlayManager.a(a) == itemizedOverlay || overlayItem != null) {
			// Read before hideOverlappedView below, so the later call gets the value from before
			// hiding.
			final boolean isVisible = NMapOverlayManager.b(a);

			if (NMapOverlayManager.c(a) != null) {
				if (NMapOverlayManager.a(a) == itemizedOverlay && overlayItem != null) {
					NMapOverlayManager.a(a, (NMapPOIdataOverlay)null);
				}
				a.hideOverlappedView();
			}

			boolean isDrawNeeded = NMapOverlayManager.a(a, itemizedOverlay, overlayItem, isVisible);

			// Captured before the stored overlay is replaced, so the previous one can be
			// deselected when a different overlay takes focus.
			NMapPOIdataOverlay oldSelectedOverlay = NMapOverlayManager.a(a);
			// Null is stored only when focus was cleared and NMapOverlayManager.c is null;
			// otherwise the calling overlay is stored.
			if(overlayItem == null && NMapOverlayManager.c(a) == null) {
				NMapOverlayManager.a(a, (NMapPOIdataOverlay)null);
			} else {
				NMapOverlayManager.a(a, (NMapPOIdataOverlay)itemizedOverlay);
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
				NMapOverlayManager.d(a).invalidate();
			}
		} else {
			if (itemizedOverlay instanceof NMapPOIdataOverlay) {
				((NMapPOIdataOverlay)itemizedOverlay).notifyFocusChanged((NMapPOIitem)null);
			}
		}
	}
}
