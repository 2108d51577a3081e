/*
 * Shows the items of an NMapPOIdata as map markers and turns touches into focus changes, delayed
 * dispatches, drags and moves of a touchable item. Touch events reach handleDrag first. While a
 * drag is active it consumes every MOVE, and any other action commits the dragged position.
 * Otherwise the superclass decides whether an item was pressed. On a handled press this class
 * schedules dispatchTask 250 ms later for a dispatchable item, and starts a drag when floatingMode
 * has bit 8. Every removal that changes the data calls resetState, which drops references to old
 * items and repopulates.
 */
package com.nhn.android.mapviewer.overlay;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapItemizedOverlay;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.opt.PoiOverlayUpdater;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;

/**
 * 복수개의 POIitem을 지도에 그려내기 위한 오버레이 클래스
 * 
 */
public class NMapPOIdataOverlay extends NMapItemizedOverlay {

	/**
	 * Callbacks for focus changes (via notifyFocusChanged) and callout clicks (via
	 * notifyCalloutClick); both are skipped while no listener is set.
	 */
	public static abstract interface OnStateChangeListener {
		public abstract void onFocusChanged(NMapPOIdataOverlay overlay,
				NMapPOIitem item);

		public abstract void onCalloutClick(NMapPOIdataOverlay overlay,
				NMapPOIitem item);
	}

	/**
	 * Receives the item whose geographic point was just changed, either at the end of a drag or by
	 * a tap moving the touchable item.
	 */
	public static abstract interface OnFloatingItemChangeListener {
		public abstract void onPointChanged(NMapPOIdataOverlay overlay,
				NMapPOIitem item);
	}

	/**
	 * Returning true from onDispatchStart makes dispatchItem hide the item and repopulate the
	 * overlay manager.
	 */
	public static abstract interface OnFloatingItemDispatchListener {
		public abstract boolean onDispatchStart(NMapPOIdataOverlay overlay,
				NMapPOIitem item);
	}

	/**
	 * onDragStarted fires from startDrag, and onDragEnded from handleDrag when the first non-MOVE
	 * event arrives during a drag.
	 */
	public static abstract interface OnDragItemChangeListener {
		public abstract void onDragStarted(NMapPOIdataOverlay overlay,
				NMapPOIitem item);

		public abstract void onDragEnded(NMapPOIdataOverlay overlay,
				NMapPOIitem item);
	}

	/**
	 * Union of the dragged marker's previous and new bounds, used to invalidate only that region.
	 */
	private final Rect dirtyRect = new Rect();
	/**
	 * Pixel bounds of the dragged marker as last drawn; each MOVE replaces them after copying them
	 * into dirtyRect.
	 */
	private final Rect itemBounds = new Rect();
	/**
	 * Screen position of the dragged item when the drag started; together with pressX/pressY it
	 * gives the drag offset.
	 */
	private final Point itemPixelPoint = new Point();
	/**
	 * Current screen position of the dragged marker, which drawItem uses instead of the item's
	 * geographic point.
	 */
	private final Point dragPoint = new Point();

	private final NMapController mapController;
	private final NMapOverlayManager overlayManager;
	
	/**
	 * Posted with a 250 ms delay by scheduleDispatch and removed by cancelDispatch.
	 */
	private final Runnable dispatchTask;

	private final NMapPOIdata poiData;
	/**
	 * The last touchable item passed to createItem; a tap that hits no item moves it there.
	 */
	private NMapPOIitem touchableItem;
	/**
	 * Non-null only from startDrag until handleDrag commits the drag.
	 */
	private NMapPOIitem dragItem;
	/**
	 * Non-null only while dispatchTask is pending.
	 */
	private NMapPOIitem dispatchItem;

	private boolean notifiedMapCenterBeforeAnimEnd;
	private NMapPOIdataOverlay.OnStateChangeListener stateChangeListener;
	private NMapPOIdataOverlay.OnFloatingItemChangeListener floatingItemChangeListener;
	private NMapPOIdataOverlay.OnFloatingItemDispatchListener floatingItemDispatchListener;
	private NMapPOIdataOverlay.OnDragItemChangeListener dragItemChangeListener;

	/**
	 * OR of every created item's floating mode, for example 8 | 0 = 8, which enables dragging.
	 */
	private int floatingMode;
	/**
	 * True only while focusItemInternal runs setSelectedIndex for selectPOIitem, so code reached
	 * from that call can tell a programmatic select from a tap.
	 */
	private boolean focusedBySelect;
	private int pressX;
	private int pressY;

	/**
	 * Give outside code, which has only the overlay, access to the pending dispatch item.
	 */
	public static NMapPOIitem getDispatchItem(NMapPOIdataOverlay overlay) {
		return overlay.dispatchItem;
	}

	public static void setDispatchItem(NMapPOIdataOverlay overlay,
			NMapPOIitem item) {
		overlay.dispatchItem = item;
	}

	public NMapPOIdataOverlay(NMapPOIdata poiData, Drawable defaultMarker,
			NMapController mapController, NMapOverlayManager overlayManager) {
		super(defaultMarker);

		this.dispatchTask = new PoiOverlayUpdater(this);
		// A marker with empty bounds gets bounds from boundCenterBottom; a marker that already has
		// bounds is left as it is.
		if (defaultMarker != null && defaultMarker.getBounds().isEmpty())
			NMapOverlayItem.boundCenterBottom(defaultMarker);

		if (poiData == null)
			throw new IllegalArgumentException(
					"NMapPOIdataOverlay cannot be created without instances of NMapPOIdata.");
		if (mapController == null)
			throw new IllegalArgumentException(
					"NMapPOIdataOverlay cannot be created without instances of NMapController.");

		this.mapController = mapController;
		// May be null; every use in this class checks for that first.
		this.overlayManager = overlayManager;
		this.poiData = poiData;
		notifiedMapCenterBeforeAnimEnd = false;

		stateChangeListener = null;
		// Starts with no floating mode, no special items and no focus, and populates from poiData.
		resetState();
	}

	public void notifyFocusChanged(NMapPOIitem nmapPOIitem) {
		if (stateChangeListener != null)
			stateChangeListener.onFocusChanged(this, nmapPOIitem);
	}

	protected void focusItem(NMapPOIitem item, boolean animate) {
		// Passes focusedBySelect as false, unlike selectPOIitem.
		focusItemInternal(item, poiData.indexOf(item), animate, false);
	}

	protected void setOnDragItemChangeListener(NMapPOIdataOverlay.OnDragItemChangeListener listener) {
		dragItemChangeListener = listener;
	}

	public void notifyCalloutClick(NMapPOIitem item) {
		if (stateChangeListener != null)
			stateChangeListener.onCalloutClick(this, item);
	}

	protected void notifyPointChanged(NMapPOIitem item) {
		if (floatingItemChangeListener != null)
			floatingItemChangeListener.onPointChanged(this, item);
	}

	/**
	 * floatingMode and touchableItem are cleared before populate because createItem only ORs into
	 * the one and overwrites the other, so stale values would otherwise remain.
	 */
	private void resetState() {
		floatingMode = 0;
		touchableItem = null;
		dragItem = null;
		dispatchItem = null;

		super.populate();
		super.setLastFocusedIndex(-1);
	}


	@Override
	protected NMapOverlayItem createItem(int i) {
		// A null item is returned unchanged and adds nothing to floatingMode.
		NMapPOIitem nmapPOIitem = poiData.getPOIitem(i);
		if (nmapPOIitem != null) {
			floatingMode |= nmapPOIitem.getFloatingMode();

			if (nmapPOIitem.isTouchable())
				touchableItem = nmapPOIitem;
		}
		return nmapPOIitem;
	}

	public void dispatchItem(NMapPOIitem item) {
		if (floatingItemDispatchListener != null
				&& floatingItemDispatchListener.onDispatchStart(this, item)) {
			item.setVisibility(View.GONE);
			if (overlayManager != null)
				overlayManager.populate();
		}
	}

	public void deselectFocusedPOIitem() {
		clearFocus();
	}

	@Override
	protected void drawItem(Canvas canvas, NMapView mapView, boolean shadow,
			Drawable drawable, NMapOverlayItem item) {
		// The dragged item is drawn at dragPoint, the finger position, instead of at its stored
		// point.
		if (item == dragItem) {
			// With auto-rotation, the canvas is counter-rotated by the map angle around dragPoint;
			// the save/restore pair keeps this rotation from affecting later items.
			if (mapView.isAutoRotateEnabled()) {
				canvas.save(Canvas.MATRIX_SAVE_FLAG);

				Matrix matrix = canvas.getMatrix();
				matrix.preRotate(-mapView.getRoateAngle(), dragPoint.x,
						dragPoint.y);
				canvas.setMatrix(matrix);
			}

			NMapOverlay.drawAt(canvas, drawable, dragPoint.x, dragPoint.y,
					shadow);

			if (mapView.isAutoRotateEnabled())
				canvas.restore();
		} else {
			super.drawItem(canvas, mapView, shadow, drawable, item);
		}
	}

	public NMapPOIdataOverlay.OnStateChangeListener getOnStateChangeListener() {
		return stateChangeListener;
	}

	public NMapPOIdata getPOIdata() {
		return poiData;
	}

	public boolean hasNotifiedMapCenterBeforeAnimEnd() {
		return notifiedMapCenterBeforeAnimEnd;
	}

	public boolean isFocusedBySelectItem() {
		return focusedBySelect;
	}

	/**
	 * All comparisons are strict, so a point exactly on an edge counts as outside; in E6 bounds
	 * top is the larger latitude.
	 */
	public boolean isLocationInBounds(double longitude, double latitude) {
		Rect rect = super.getBoundsE6();
		int longitudeE6 = NGeoPoint.toLongitudeE6(longitude);
		int latitudeE6 = NGeoPoint.toLatitudeE6(latitude);
		return longitudeE6 > rect.left && longitudeE6 < rect.right
				&& latitudeE6 < rect.top && latitudeE6 > rect.bottom;
	}

	/**
	 * Returns true only for a MOVE during a drag. Any other action commits the position, ends the
	 * drag and returns false, so the event still reaches the superclass.
	 */
	private boolean handleDrag(MotionEvent event, NMapView mapView) {
		if (dragItem != null) {
			int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Example: a press at (100,200) on an item at (90,210), with the finger now at
			// (130,180), gives dragPoint (120,190).
			dragPoint.x = x - pressX + itemPixelPoint.x;
			dragPoint.y = y - pressY + itemPixelPoint.y;

			switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Old bounds are combined with new ones so that one invalidation both erases the
				// old marker and draws the new one.
				dirtyRect.set(itemBounds);
				computeItemBounds(dragItem, dragPoint.x, dragPoint.y,
						itemBounds);

				dirtyRect.union(itemBounds);

				// With auto-rotation the whole view is invalidated rather than only dirtyRect.
				if (mapView.isAutoRotateEnabled())
					mapView.postInvalidate();
				else
					mapView.postInvalidate(dirtyRect.left, dirtyRect.top,
							dirtyRect.right, dirtyRect.bottom);

				return true;
			}

			NGeoPoint geoPoint = mapView.getMapProjection().fromPixels(
					dragPoint.x, dragPoint.y);
			dragItem.setPoint(geoPoint);
			notifyPointChanged(dragItem);

			if (dragItemChangeListener != null)
				dragItemChangeListener.onDragEnded(this, dragItem);

			// Cleared last, so drawItem goes back to drawing the item at its geographic point.
			dragItem = null;
		}

		return false;
	}

	private void moveTouchableItem(int x, int y, NMapView mapView) {
		if (touchableItem != null) {
			NGeoPoint geoPoint = mapView.getMapProjection().fromPixels(x, y);
			touchableItem.setPoint(geoPoint);
			notifyPointChanged(touchableItem);

			mapView.postInvalidate();
		}
	}

	@Override
	protected boolean onTap(int index) {
		// Tapping the focused item again removes focus; any other tap focuses the tapped index.
		if (mLastFocusedIndex != index)
			setSelectedIndex(index);
		else
			setSelectedIndex(-1);

		return true;
	}

	@Override
	public boolean onTap(int x, int y, NMapView mapView) {
		// Only a tap the superclass leaves unhandled moves the touchable item.
		boolean handled = super.onTap(x, y, mapView);
		if (!handled)
			moveTouchableItem(x, y, mapView);

		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, NMapView mapView) {
		if (handleDrag(event, mapView)) {
			return true;
		}

		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Press tracking and dispatch scheduling happen only for events the superclass handles.
		boolean handled = super.onTouchEvent(event, mapView);
		if (handled) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				pressX = x;
				pressY = y;

				NMapPOIitem poiItem = (NMapPOIitem) super.getPressedItem();
				// A press while a dispatch is pending cancels it instead of scheduling a new one.
				if (dispatchItem == null) {
					if (poiItem != null && poiItem.isDispatchable())
						scheduleDispatch(mapView, poiItem);
				} else {
					cancelDispatch(mapView);
				}

				// floating mode bit 8 enables dragging of the pressed item
				if ((floatingMode & 8) != 0)
					startDrag(mapView, (NMapPOIitem) super.getPressedItem());
				break;

			case MotionEvent.ACTION_UP:
				// Releasing before the 250 ms delay ends removes the pending dispatch.
				if (dispatchItem != null)
					cancelDispatch(mapView);
				break;
			}
		} else if (dispatchItem != null) {
			cancelDispatch(mapView);
		}

		return handled;
	}

	public void removeAllPOIdata() {
		poiData.removeAllPOIdata();
		resetState();
	}

	public void removePOIdata(int index, int count) {
		// resetState runs only when poiData reports that something was removed.
		if (poiData.removePOIdata(index, count))
			resetState();
	}

	public void removePOIitem(int index) {
		if (poiData.removePOIitem(index))
			resetState();
	}

	public void removePOIitem(Object tag) {
		if (poiData.removePOIitem(tag))
			resetState();
	}

	/**
	 * focus asks to animate the map to the item; the true flag marks the focus as coming from a
	 * select.
	 */
	public void selectPOIitem(int index, boolean focus) {
		focusItemInternal(poiData.getPOIitem(index), index, focus, true);
	}

	public void selectPOIitemBy(int id, boolean focus) {
		int index = poiData.indexOfItemWith(id);
		// An index of -1 means no item matched, and the call is then ignored.
		if (index > -1)
			selectPOIitem(index, focus);
	}

	public void selectPOIitemBy(Object tag, boolean focus) {
		int index = poiData.indexOfItemWith(tag);
		if (index > -1)
			selectPOIitem(index, focus);
	}

	public void setNotifyMapCenterBeforeAnimEnd(boolean shouldNotify) {
		notifiedMapCenterBeforeAnimEnd = shouldNotify;
	}

	private void cancelDispatch(NMapView mapView) {
		if (dispatchItem != null) {
			dispatchItem = null;
			mapView.removeCallbacks(dispatchTask);
		}
	}

	private void clearFocus() {
		if (mLastFocusedIndex > -1)
			setSelectedIndex(-1);
	}

	private void computeItemBounds(NMapPOIitem item, int x, int y,
			Rect bounds) {
		// Example: item bounds (-10,-20,10,0) at (100,200) become (89,179,111,201) after the
		// offset and the 1 px outset.
		bounds.set(getItemBounds(item));
		bounds.offset(x, y);
		bounds.inset(-1, -1);
	}

	private void focusItemInternal(NMapPOIitem item, int index, boolean focus,
			boolean focusedBySelect) {
		if (item != null) {
			// The overlapped view is hidden before the focus changes.
			if (overlayManager != null)
				overlayManager.hideOverlappedView();

			this.focusedBySelect = focusedBySelect;
			setSelectedIndex(index);
			// Reset at once, so focus changes from taps see false.
			this.focusedBySelect = false;

			if (focus)
				mapController.animateTo(item.getPoint(),
						notifiedMapCenterBeforeAnimEnd);
		}
	}

	private void scheduleDispatch(NMapView mapView, NMapPOIitem item) {
		if (item != null && item.isDispatchable()) {
			dispatchItem = item;
			// If no press or release cancels it first, dispatchTask runs 250 ms later.
			mapView.postDelayed(dispatchTask, 250);
		} else {
			dispatchItem = null;
		}
	}

	private void setSelectedIndex(int index) {
		NMapPOIitem poiItem = poiData.getPOIitem(index);
		// When no item exists for index, only the last focused index is reset to -1.
		if (poiItem != null)
			super.setFocus(poiItem);
		else
			setLastFocusedIndex(-1);
	}

	public void setOnFloatingItemChangeListener(
			NMapPOIdataOverlay.OnFloatingItemChangeListener listener) {
		floatingItemChangeListener = listener;
	}

	public void setOnFloatingItemDispatchListener(
			NMapPOIdataOverlay.OnFloatingItemDispatchListener listener) {
		floatingItemDispatchListener = listener;
	}

	public void setOnStateChangeListener(NMapPOIdataOverlay.OnStateChangeListener listener) {
		stateChangeListener = listener;
	}

	// POI데이터가 모두 포함되도록 배포하는 메소드
	public void showAllPOIdata(int offset) {
		if (overlayManager != null)
			overlayManager.hideOverlappedView();
		// The E6 bounds cover every item of this overlay; offset is passed on to zoomToBoundsE6.
		mapController.zoomToBoundsE6(super.getBoundsE6(), offset);
	}

	private void startDrag(NMapView mapView, NMapPOIitem item) {
		if (item != null && item.isDraggable()) {
			dragItem = item;

			// The item's start pixel position, bounds and dragPoint are all set before the
			// listener hears of the drag.
			mapView.getMapProjection().toPixels(dragItem.getPointInUtmk(),
					itemPixelPoint);
			computeItemBounds(dragItem, itemPixelPoint.x, itemPixelPoint.y,
					itemBounds);

			dragPoint.set(itemPixelPoint.x, itemPixelPoint.y);

			if (dragItemChangeListener != null)
				dragItemChangeListener.onDragStarted(this, dragItem);
		} else {
			dragItem = null;
		}
	}

	@Override
	public int size() {
		// Counts the items in poiData.
		return poiData.count();
	}
}
