// Stand-in for the Naver map library's NMapOverlappedPOIdataHandler.ResourceProvider: layouts and views of the overlapping-marker list.
package com.nhn.android.mapviewer.overlay;

import android.widget.ImageView;
import android.widget.ListView;

import com.nhn.android.maps.overlay.NMapPOIitem;

public interface NMapOverlappedPOIdataHandler$ResourceProvider {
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
