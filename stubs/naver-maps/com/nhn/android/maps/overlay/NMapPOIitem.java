// Stand-in for the Naver map library's NMapPOIitem: a marker with an id and a marker id, drawn by its resource provider.
package com.nhn.android.maps.overlay;

import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapPOIitem extends NMapOverlayItem {
	/** Gives the marker drawable for a marker id and state. */
	public interface ResourceProvider {
		Drawable getDrawable(int markerId, int state, NMapOverlayItem item);
	}

	private final int id;
	private final int markerId;
	private final ResourceProvider resourceProvider;

	NMapPOIitem(NGeoPoint point, String title, int markerId, int id, ResourceProvider resourceProvider) {
		super(point, title);
		this.markerId = markerId;
		this.id = id;
		this.resourceProvider = resourceProvider;
	}

	public int getId() {
		return id;
	}

	public Drawable getMarker(int state) {
		return resourceProvider.getDrawable(markerId, state, this);
	}

	public NGeoPoint getPointInUtmk() {
		return getPoint();
	}

	public boolean hasRightAccessory() {
		return false;
	}

	public int getRightAccessoryId() {
		return 0;
	}

	public boolean showRightButton() {
		return false;
	}

	public int getFloatingMode() {
		return 0;
	}

	public boolean isTouchable() {
		return false;
	}

	public boolean isDispatchable() {
		return false;
	}

	public boolean isDraggable() {
		return false;
	}
}
