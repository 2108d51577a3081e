// Stand-in for the Naver map library's NMapOverlappedPOIdataHandler: the list of overlapping markers, never shown here.
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.opt.OverlappedEntryList;
import com.nhn.android.maps.overlay.NMapPOIitem;

public class NMapOverlappedPOIdataHandler {
	/** Layouts and views of the overlapping-marker list. */
	public interface ResourceProvider {
		int getLayoutIdForOverlappedListView();

		int getListItemDividerId();

		int getListItemImageViewId();

		int getListItemLayoutIdForOverlappedListView();

		int getListItemTextViewId();

		int getOverlappedListViewId();

		int getParentLayoutIdForOverlappedListView();

		void setOverlappedItemResource(NMapPOIitem item, ImageView imageView);

		void setOverlappedListViewLayout(ListView listView, int tabHeight, int buttonHeight, int marginHeight);
	}

	final OverlappedEntryList overlappedItems;
	final ResourceProvider resourceProvider;

	public NMapOverlappedPOIdataHandler(Context context, NMapView mapView, OverlappedEntryList overlappedItems,
			ResourceProvider resourceProvider, NMapOverlayManager overlayManager) {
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
