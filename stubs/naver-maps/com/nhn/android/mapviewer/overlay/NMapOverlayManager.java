// Stand-in for the Naver map library's NMapOverlayManager: puts POI overlays on an NMapView and turns a marker's focus into the screens' focus and callout-click calls.
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapItemizedOverlay;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.opt.OverlappedEntryList;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;

public class NMapOverlayManager implements NMapItemizedOverlay.OnFocusChangeListener {

	/** Shows the list of markers that overlap the given item. */
	public interface OverlappedViewHandler {
		void showOverlappedView(OverlappedEntryList overlappedItems, NMapPOIdataOverlay overlay, NMapPOIitem item);
	}

	private final NMapView mapView;
	private final NMapResourceProvider resourceProvider;
	private NMapPOIdataOverlay selectedOverlay;
	private NMapOverlappedPOIdataHandler overlappedHandler;
	private NMapCalloutOverlay calloutOverlay;
	private boolean animating;

	public NMapOverlayManager(Context context, NMapView mapView, NMapResourceProvider resourceProvider) {
		this.mapView = mapView;
		this.resourceProvider = resourceProvider;
	}

	public void clearOverlays() {
		mapView.getOverlays().clear();
		selectedOverlay = null;
		mapView.postInvalidate();
	}

	public NMapPOIdataOverlay createPOIdataOverlay(NMapPOIdata poiData, Drawable defaultMarker) {
		NMapPOIdataOverlay overlay = new NMapPOIdataOverlay(poiData, defaultMarker, mapView.getMapController(), this);
		overlay.setOnFocusChangeListener(this);
		mapView.getOverlays().add(overlay);
		mapView.postInvalidate();
		return overlay;
	}

	public boolean removeOverlay(NMapOverlay overlay) {
		mapView.postInvalidate();
		return mapView.getOverlays().remove(overlay);
	}

	public void hideOverlappedView() {
		overlappedHandler = null;
	}

	public void populate() {
		mapView.postInvalidate();
	}

	/** No callout bubble is drawn: focusing a marker is at once the click on its callout. */
	public void onFocusChanged(NMapItemizedOverlay overlay, NMapOverlayItem item) {
		if (overlay instanceof NMapPOIdataOverlay) {
			NMapPOIdataOverlay poiOverlay = (NMapPOIdataOverlay) overlay;
			selectedOverlay = item != null ? poiOverlay : null;
			poiOverlay.notifyFocusChanged((NMapPOIitem) item);
			if (item != null)
				poiOverlay.notifyCalloutClick((NMapPOIitem) item);
		}
		mapView.postInvalidate();
	}

	public static NMapPOIdataOverlay getSelectedOverlay(NMapOverlayManager m) {
		return m.selectedOverlay;
	}

	public static void setSelectedOverlay(NMapOverlayManager m, NMapPOIdataOverlay overlay) {
		m.selectedOverlay = overlay;
	}

	public static boolean isCalloutShown(NMapOverlayManager m) {
		return m.calloutOverlay != null;
	}

	public static NMapOverlappedPOIdataHandler getOverlappedHandler(NMapOverlayManager m) {
		return m.overlappedHandler;
	}

	public static NMapView getMapView(NMapOverlayManager m) {
		return m.mapView;
	}

	public static NMapCalloutOverlay getCalloutOverlay(NMapOverlayManager m) {
		return m.calloutOverlay;
	}

	public static NMapResourceProvider getResourceProvider(NMapOverlayManager m) {
		return m.resourceProvider;
	}

	public static void setCalloutOverlay(NMapOverlayManager m, NMapCalloutOverlay callout) {
		m.calloutOverlay = callout;
	}

	public static void setOverlappedHandler(NMapOverlayManager m, NMapOverlappedPOIdataHandler handler) {
		m.overlappedHandler = handler;
	}

	public static void setAnimating(NMapOverlayManager m, boolean animating) {
		m.animating = animating;
	}

	/** Whether the map must be redrawn after a focus change. */
	public static boolean isRedrawNeeded(NMapOverlayManager m, NMapItemizedOverlay overlay, NMapOverlayItem item, boolean calloutShown) {
		return item != null || calloutShown;
	}

	/** No callout bubble is drawn. */
	public static NMapCalloutOverlay createCalloutOverlay(NMapOverlayManager m, NMapPOIdataOverlay overlay, NMapPOIitem item, Rect itemBounds) {
		return null;
	}
}
