// Stand-in for the Naver map library's NMapPOIdata: the list of markers an NMapPOIdataOverlay shows.
package com.nhn.android.maps.overlay;

import com.nhn.android.maps.maplib.NGeoPoint;

import java.util.ArrayList;

public class NMapPOIdata {
	private final ArrayList items;
	private final NMapPOIitem.ResourceProvider resourceProvider;

	public NMapPOIdata(int capacity, NMapPOIitem.ResourceProvider resourceProvider) {
		this.items = new ArrayList(capacity);
		this.resourceProvider = resourceProvider;
	}

	public void beginPOIdata(int count) {
		items.ensureCapacity(count);
	}

	public void endPOIdata() {
	}

	public NMapPOIitem addPOIitem(NGeoPoint point, String title, int markerId, int id) {
		NMapPOIitem item = new NMapPOIitem(point, title, markerId, id, resourceProvider);
		items.add(item);
		return item;
	}

	/** Null for an index out of range, -1 included. */
	public NMapPOIitem getPOIitem(int index) {
		return index < 0 || index >= items.size() ? null : (NMapPOIitem) items.get(index);
	}

	public int indexOf(NMapPOIitem item) {
		return items.indexOf(item);
	}

	public int count() {
		return items.size();
	}

	public int indexOfItemWith(int id) {
		for (int i = 0; i < items.size(); i++) {
			if (getPOIitem(i).getId() == id)
				return i;
		}
		return -1;
	}

	/** Items carry no tag here, so no item matches. */
	public int indexOfItemWith(Object tag) {
		return -1;
	}

	public void removeAllPOIdata() {
		items.clear();
	}

	public boolean removePOIdata(int index, int count) {
		int end = Math.min(items.size(), index + count);
		if (index < 0 || index >= end)
			return false;
		items.subList(index, end).clear();
		return true;
	}

	public boolean removePOIitem(int index) {
		if (getPOIitem(index) == null)
			return false;
		items.remove(index);
		return true;
	}

	public boolean removePOIitem(Object tag) {
		return removePOIitem(indexOfItemWith(tag));
	}
}
