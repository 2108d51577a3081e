// Stand-in for the Naver map library's NMapOverlappedPOIdataHandler: the list of overlapping markers, never shown here.
package com.nhn.android.mapviewer.overlay;

import android.content.Context;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.opt.L;

public class NMapOverlappedPOIdataHandler {
	final L overlappedItems;
	final NMapOverlappedPOIdataHandler$ResourceProvider resourceProvider;

	public NMapOverlappedPOIdataHandler(Context context, NMapView mapView, L overlappedItems,
			NMapOverlappedPOIdataHandler$ResourceProvider resourceProvider, NMapOverlayManager overlayManager) {
		this.overlappedItems = overlappedItems;
		this.resourceProvider = resourceProvider;
	}

	void onViewActivated() {
	}

	void onListItemClick(int position) {
	}

	/** Height of the list above a marker, in pixels. */
	public int a() {
		return 0;
	}

	/** Shows the list. */
	public void b() {
	}
}
