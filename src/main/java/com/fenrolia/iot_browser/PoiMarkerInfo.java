package com.fenrolia.iot_browser;

//Map item
class PoiMarkerInfo {

	PoiMarkerInfo(NMapViewerResourceProvider provider, int width, int height, int anchor) {
		this.resourceProvider = provider;
		this.markerIndex = width;
		this.markerWidth = height;
		this.markerHeight = anchor;
	}

	final NMapViewerResourceProvider resourceProvider;

	int markerIndex;

	int markerWidth;

	int markerHeight;
}
