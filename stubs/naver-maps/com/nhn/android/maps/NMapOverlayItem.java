// Stand-in for the Naver map library's NMapOverlayItem: a point with a title, an anchor and a visibility, plus the helpers that bound marker drawables.
package com.nhn.android.maps;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapOverlayItem {
	private NGeoPoint point;
	private final String title;
	private float anchorYRatio = 1f;
	private int visibility = View.VISIBLE;

	public NMapOverlayItem(NGeoPoint point, String title) {
		this.point = point;
		this.title = title;
	}

	public static Drawable boundCenter(Drawable drawable) {
		int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
		drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return drawable;
	}

	public static Drawable boundCenterBottom(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		drawable.setBounds(-w / 2, -drawable.getIntrinsicHeight(), w - w / 2, 0);
		return drawable;
	}

	/** Bit 0 of a marker state means focused. */
	public static boolean isFocusedState(int state) {
		return (state & 1) != 0;
	}

	/** The marker for the given state; null means the overlay's default marker. */
	public Drawable getMarker(int state) {
		return null;
	}

	public NGeoPoint getPoint() {
		return point;
	}

	public void setPoint(NGeoPoint point) {
		this.point = point;
	}

	public String getTitle() {
		return title;
	}

	public boolean isTitleEmpty() {
		return title == null || title.length() == 0;
	}

	public void setAnchorRatio(float xRatio, float yRatio) {
		anchorYRatio = yRatio;
	}

	public float getAnchorYRatio() {
		return anchorYRatio;
	}

	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}
}
