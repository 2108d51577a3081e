// Stand-in for the Daum map SDK's MapView: keeps centre and level, shows POI item images, turns taps and drags into listener calls; no tiles, native code or key.
package net.daum.mf.map.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MapView extends ViewGroup {
	public interface MapViewEventListener {
		void onMapViewInitialized(MapView mapView);

		void onMapViewCenterPointMoved(MapView mapView, MapPoint mapCenterPoint);

		void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);

		void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint);

		void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint);

		void onMapViewLongPressed(MapView mapView, MapPoint mapPoint);
	}

	public interface POIItemEventListener {
		void onPOIItemSelected(MapView mapView, MapPOIItem poiItem);

		void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem);

		void onDraggablePOIItemMoved(MapView mapView, MapPOIItem poiItem, MapPoint newMapPoint);
	}

	public interface OpenAPIKeyAuthenticationResultListener {
		void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int resultCode, String resultMessage);
	}

	// Degrees per pixel at level 0, doubling with each level up (smaller level = closer): the
	// scale com.fenrolia.iot_browser.MapWrapper.getDaumRect assumes (level-0 spans / 800 and / 1180 px).
	private static final double LNG_PER_PX = 0.004432 / 800, LAT_PER_PX = 0.005314 / 1180;

	private volatile MapPoint center = MapPoint.mapPointWithGeoCoord(0, 0);
	private volatile int zoomLevel = 3;
	private MapViewEventListener eventListener;
	private POIItemEventListener poiItemEventListener;
	private boolean initPosted, dragged;
	private float lastX, lastY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8E4DC);
	}

	/**
	 * This is empty, so no key is checked and the result listener is never called. The SDK checks
	 * the key and reports the result through that listener.
	 */
	public void setDaumMapApiKey(String apiKey) {
	}

	public void setOpenAPIKeyAuthenticationResultListener(OpenAPIKeyAuthenticationResultListener listener) {
	}

	public void setMapViewEventListener(MapViewEventListener listener) {
		eventListener = listener;
		postInitialized();
	}

	public void setPOIItemEventListener(POIItemEventListener listener) {
		poiItemEventListener = listener;
	}

	// onMapViewInitialized fires once, when both a listener and a size are there.
	private void postInitialized() {
		if (initPosted || eventListener == null || getWidth() == 0)
			return;
		initPosted = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				eventListener.onMapViewInitialized(MapView.this);
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		postInitialized();
	}

	public MapPoint getMapCenterPoint() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setMapCenterPoint(MapPoint mapPoint, boolean animated) {
		center = mapPoint;
		requestLayout();
	}

	public void setZoomLevel(int zoomLevel, boolean animated) {
		// No listener call follows here, while the SDK reports a zoom change through
		// onMapViewZoomLevelChanged.
		this.zoomLevel = Math.max(-1, Math.min(11, zoomLevel));
		requestLayout();
	}

	public void setMapCenterPointAndZoomLevel(MapPoint mapPoint, int zoomLevel, boolean animated) {
		setMapCenterPoint(mapPoint, animated);
		setZoomLevel(zoomLevel, animated);
	}

	public void zoomIn(boolean animated) {
		setZoomLevel(zoomLevel - 1, animated);
	}

	public void addPOIItem(final MapPOIItem item) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(item.getCustomImageResourceId());
		imageView.setContentDescription(item.getItemName());
		imageView.setTag(item);
		imageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (poiItemEventListener == null)
					return;
				poiItemEventListener.onPOIItemSelected(MapView.this, item);
				if (item.isShowCalloutBalloonOnTouch())
					poiItemEventListener.onCalloutBalloonOfPOIItemTouched(MapView.this, item);
			}
		});
		addView(imageView);
	}

	public void removeAllPOIItems() {
		removeAllViews();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		double scale = Math.pow(2, zoomLevel);
		MapPoint.GeoCoordinate c = center.getMapPointGeoCoord();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			MapPOIItem item = (MapPOIItem) child.getTag();
			MapPoint.GeoCoordinate p = item.getMapPoint().getMapPointGeoCoord();
			int x = getWidth() / 2 + (int) Math.round((p.longitude - c.longitude) / (LNG_PER_PX * scale)) - item.getCustomImageAnchorPointOffset().offsetX;
			int y = getHeight() / 2 - (int) Math.round((p.latitude - c.latitude) / (LAT_PER_PX * scale)) - item.getCustomImageAnchorPointOffset().offsetY;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	// Takes every gesture that reaches it; a drag pans the map and its end reports the new centre.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only drags reach the listener here. Taps, double taps and long presses, which the SDK
		// reports through onMapViewSingleTapped, onMapViewDoubleTapped and onMapViewLongPressed,
		// never do.
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN)
			dragged = false;
		if (action == MotionEvent.ACTION_MOVE) {
			double scale = Math.pow(2, zoomLevel);
			MapPoint.GeoCoordinate c = center.getMapPointGeoCoord();
			setMapCenterPoint(MapPoint.mapPointWithGeoCoord(c.latitude + (event.getY() - lastY) * LAT_PER_PX * scale,
					c.longitude - (event.getX() - lastX) * LNG_PER_PX * scale), false);
			dragged = true;
		}
		if (action == MotionEvent.ACTION_UP && dragged && eventListener != null)
			eventListener.onMapViewCenterPointMoved(this, center);
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
