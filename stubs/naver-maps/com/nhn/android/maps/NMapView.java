// Stand-in for the Naver map library's NMapView: a FrameLayout that keeps centre, zoom and overlays, draws the overlays and turns touches into taps, pans and listener calls (no tiles).
package com.nhn.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.opt.OverlayList;
import com.nhn.android.maps.opt.OverlayRenderer;
import com.nhn.android.maps.opt.ZoomController2;

import java.util.List;

public class NMapView extends FrameLayout {

	public interface OnMapStateChangeListener {
		void onMapInitHandler(NMapView mapView, NMapError error);

		void onMapCenterChange(NMapView mapView, NGeoPoint center);

		void onMapCenterChangeFine(NMapView mapView);

		void onZoomLevelChange(NMapView mapView, int level);

		void onAnimationStateChange(NMapView mapView, int animType, int animState);
	}

	public interface OnMapViewTouchEventListener {
		void onLongPress(NMapView mapView, MotionEvent event);

		void onLongPressCanceled(NMapView mapView);

		void onTouchDown(NMapView mapView, MotionEvent event);

		void onSingleTapUp(NMapView mapView, MotionEvent event);

		void onScroll(NMapView mapView, MotionEvent first, MotionEvent second);
	}

	/** FrameLayout parameters with a gravity. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public LayoutParams(int width, int height, int gravity) {
			super(width, height, gravity);
		}
	}

	private final NMapController controller = new NMapController(this);
	private final NMapProjection projection = new NMapProjection(this);
	private final OverlayList overlays = new OverlayList();
	private final GestureDetector gestures;
	private String apiKey;
	OnMapStateChangeListener stateListener;
	private OnMapViewTouchEventListener touchListener;

	/** Inflated from the layout; hands itself to its NMapActivity, which starts the init path. */
	public NMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			public boolean onDown(MotionEvent e) {
				if (touchListener != null)
					touchListener.onTouchDown(NMapView.this, e);
				return true;
			}

			public boolean onSingleTapUp(MotionEvent e) {
				if (touchListener != null)
					touchListener.onSingleTapUp(NMapView.this, e);
				overlays.dispatchTap((int) e.getX(), (int) e.getY(), NMapView.this);
				return true;
			}

			public boolean onScroll(MotionEvent first, MotionEvent second, float dx, float dy) {
				controller.moveBy((int) dx, (int) dy);
				if (touchListener != null)
					touchListener.onScroll(NMapView.this, first, second);
				return true;
			}

			public void onLongPress(MotionEvent e) {
				if (touchListener != null)
					touchListener.onLongPress(NMapView.this, e);
			}
		});
		if (context instanceof NMapActivity)
			((NMapActivity) context).setupMapView(this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		overlays.dispatchTouch(event, this);
		gestures.onTouchEvent(event);
		return true;
	}

	protected void onDraw(Canvas canvas) {
		overlays.drawOverlays(canvas, this, getDrawingTime());
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		overlays.sizeChanged(w, h);
	}

	/**
	 * The key is only stored and read back here; the library uses it to authenticate its map
	 * requests.
	 */
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getClientKey() {
		return null;
	}

	public void setOnMapStateChangeListener(OnMapStateChangeListener listener) {
		stateListener = listener;
	}

	public void setOnMapViewTouchEventListener(OnMapViewTouchEventListener listener) {
		touchListener = listener;
	}

	public NMapController getMapController() {
		return controller;
	}

	public NMapProjection getMapProjection() {
		return projection;
	}

	public NMapController getMapState() {
		return controller;
	}

	public void setMapEngine(ZoomController2 engine) {
	}

	public void initController() {
	}

	public void enableMapRequest() {
	}

	public void handleMapInitialized(NMapError error) {
		if (stateListener != null)
			stateListener.onMapInitHandler(this, error);
	}

	public boolean isAutoRotateEnabled() {
		return false;
	}

	public float getRoateAngle() {
		return 0;
	}

	public boolean isCenterPoint(int x, int y) {
		return x == getWidth() / 2 && y == getHeight() / 2;
	}

	/** The live overlay list, drawn in order. */
	public List getOverlays() {
		return overlays.getOverlays();
	}

	public OverlayRenderer getOverlayRenderer() {
		return null;
	}

	public NMapView getZoomObserver() {
		return this;
	}

	public void onZoomCompleted() {
	}

	public NMapView getStateNotifier() {
		return this;
	}

	public void notifyState(int animType, int animState) {
		if (stateListener != null)
			stateListener.onAnimationStateChange(this, animType, animState);
	}

	public NMapView getMapTouchHandler() {
		return this;
	}

	public void cancelTouch() {
	}

	public void mapPointToScreen(Point point) {
	}

	public void mapPointFromScreen(Point point) {
	}
}
