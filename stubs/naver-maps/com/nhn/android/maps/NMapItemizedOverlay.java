// Stand-in for the Naver map library's NMapItemizedOverlay: keeps the items a subclass creates, draws their markers and turns a tap on a marker into focus.
package com.nhn.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public abstract class NMapItemizedOverlay extends NMapOverlay {

	public interface OnFocusChangeListener {
		void onFocusChanged(NMapItemizedOverlay overlay, NMapOverlayItem item);
	}

	/** Pixels added around a marker's bounds when hit-testing a touch. */
	private static final int TOUCH_SLOP = 10;

	private final Drawable defaultMarker;
	private final ArrayList items = new ArrayList();
	private NMapOverlayItem pressedItem;
	private OnFocusChangeListener focusListener;
	protected int mLastFocusedIndex = -1;

	public NMapItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract NMapOverlayItem createItem(int index);

	public abstract int size();

	protected void populate() {
		items.clear();
		for (int i = 0; i < size(); i++)
			items.add(createItem(i));
	}

	protected void setLastFocusedIndex(int index) {
		mLastFocusedIndex = index;
	}

	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		focusListener = listener;
	}

	public void setFocus(NMapOverlayItem item) {
		mLastFocusedIndex = items.indexOf(item);
		if (focusListener != null)
			focusListener.onFocusChanged(this, item);
	}

	private boolean isShown(NMapOverlayItem item) {
		return item != null && item.getPoint() != null && item.getVisibility() == View.VISIBLE;
	}

	private Drawable getMarker(NMapOverlayItem item) {
		boolean focused = mLastFocusedIndex > -1 && items.indexOf(item) == mLastFocusedIndex;
		Drawable marker = item.getMarker(focused ? 1 : 0);
		return marker != null ? marker : defaultMarker;
	}

	public void draw(Canvas canvas, NMapView mapView, boolean shadow) {
		for (int i = 0; i < items.size(); i++) {
			NMapOverlayItem item = (NMapOverlayItem) items.get(i);
			Drawable marker = isShown(item) ? getMarker(item) : null;
			if (marker != null)
				drawItem(canvas, mapView, shadow, marker, item);
		}
	}

	protected void drawItem(Canvas canvas, NMapView mapView, boolean shadow, Drawable drawable, NMapOverlayItem item) {
		Point point = mapView.getMapProjection().toPixels(item.getPoint(), null);
		drawAt(canvas, drawable, point.x, point.y, shadow);
	}

	/** The marker's bounds relative to the item's point. */
	public Rect getItemBounds(NMapOverlayItem item) {
		Drawable marker = getMarker(item);
		return marker != null ? new Rect(marker.getBounds()) : new Rect();
	}

	/** left/right: min/max longitude E6; top/bottom: max/min latitude E6. */
	public Rect getBoundsE6() {
		Rect bounds = null;
		for (int i = 0; i < items.size(); i++) {
			NMapOverlayItem item = (NMapOverlayItem) items.get(i);
			if (!isShown(item))
				continue;
			int x = item.getPoint().getLongitudeE6();
			int y = item.getPoint().getLatitudeE6();
			if (bounds == null)
				bounds = new Rect(x, y, x, y);
			else
				bounds.set(Math.min(bounds.left, x), Math.max(bounds.top, y), Math.max(bounds.right, x), Math.min(bounds.bottom, y));
		}
		return bounds != null ? bounds : new Rect();
	}

	/** Topmost item whose marker (grown by TOUCH_SLOP) contains the pixel, or -1. */
	private int hitIndex(int x, int y, NMapView mapView) {
		for (int i = items.size() - 1; i >= 0; i--) {
			NMapOverlayItem item = (NMapOverlayItem) items.get(i);
			if (!isShown(item))
				continue;
			Point point = mapView.getMapProjection().toPixels(item.getPoint(), null);
			Rect bounds = getItemBounds(item);
			bounds.offset(point.x, point.y);
			bounds.inset(-TOUCH_SLOP, -TOUCH_SLOP);
			if (bounds.contains(x, y))
				return i;
		}
		return -1;
	}

	protected boolean onTap(int index) {
		setFocus((NMapOverlayItem) items.get(index));
		return true;
	}

	public boolean onTap(int x, int y, NMapView mapView) {
		int index = hitIndex(x, y, mapView);
		return index > -1 && onTap(index);
	}

	public boolean onTouchEvent(MotionEvent event, NMapView mapView) {
		int index = event.getAction() == MotionEvent.ACTION_DOWN ? hitIndex((int) event.getX(), (int) event.getY(), mapView) : -1;
		pressedItem = index > -1 ? (NMapOverlayItem) items.get(index) : null;
		return pressedItem != null;
	}

	public NMapOverlayItem getPressedItem() {
		return pressedItem;
	}
}
