/*
 * Holds a Naver resource provider together with a marker flag and the drawable ids for a marker's
 * normal and selected states.
 */
package com.fenrolia.iot_browser;

//Map item
class PoiMarkerInfo {

	PoiMarkerInfo(NMapViewerResourceProvider provider, int markerFlag, int resourceId, int selectedResourceId) {
		this.resourceProvider = provider;
		this.markerFlag = markerFlag;
		this.resourceId = resourceId;
		this.selectedResourceId = selectedResourceId;
	}

	final NMapViewerResourceProvider resourceProvider;

	int markerFlag;

	int resourceId;

	int selectedResourceId;
}
