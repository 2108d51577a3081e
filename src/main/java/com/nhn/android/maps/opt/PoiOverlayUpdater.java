/*
 * Passes the overlay's pending item to dispatchItem, then clears the pending item if its view is
 * no longer visible, so a visible item stays pending for a later run.
 */
package com.nhn.android.maps.opt;

import android.view.View;

import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

/**
 * <pre>
 * 전달 대기 중인 POI 항목을 오버레이에 전달한다.
 * </pre>
 */
public class PoiOverlayUpdater implements Runnable {
    final NMapPOIdataOverlay overlay;

    public PoiOverlayUpdater(NMapPOIdataOverlay poiOverlay) {
        this.overlay = poiOverlay;
    }

    @Override
    public void run() {
        if(NMapPOIdataOverlay.getDispatchItem(overlay) != null) {
            overlay.dispatchItem(NMapPOIdataOverlay.getDispatchItem(overlay));
            if(NMapPOIdataOverlay.getDispatchItem(overlay).getVisibility() != View.VISIBLE)
                NMapPOIdataOverlay.setDispatchItem(overlay, null);
        }
    }
}
