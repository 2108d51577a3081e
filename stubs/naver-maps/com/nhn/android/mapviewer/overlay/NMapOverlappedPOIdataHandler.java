// Stand-in for the Naver map library's NMapOverlappedPOIdataHandler: the list of overlapping markers, never shown here.
package com.nhn.android.mapviewer.overlay;

import android.content.Context;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.opt.OverlappedEntryList;

public class NMapOverlappedPOIdataHandler {
	final OverlappedEntryList overlappedItems;
	final NMapOverlappedPOIdataHandler$ResourceProvider resourceProvider;

	public NMapOverlappedPOIdataHandler(Context context, NMapView mapView, OverlappedEntryList overlappedItems,
			NMapOverlappedPOIdataHandler$ResourceProvider resourceProvider, NMapOverlayManager overlayManager) {
		this.overlappedItems = overlappedItems;
		this.resourceProvider = resourceProvider;
	}

	void onViewActivated() {
	}

	void onListItemClick(int position) {
	}

	/** Height of the list above a marker, in pixels. */
	public int getListHeight() {
		return 0;
	}

	/** Shows the list. */
	public void showList() {
	}
}
