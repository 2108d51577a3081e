// Stand-in for the Google Maps v1 add-on's MapView: keeps centre and zoom, projects with Web-Mercator, places child views at their GeoPoints and pans on drag; no tiles, no key.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int CENTER = Gravity.CENTER;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	private volatile GeoPoint center = new GeoPoint(0, 0);
	private volatile int zoom = 1;
	private final MapController controller = new MapController(this);
	private float lastX, lastY;

	private final Projection projection = new Projection() {
		public GeoPoint fromPixels(int x, int y) {
			return offsetPoint(x - getWidth() / 2.0, y - getHeight() / 2.0);
		}

		public Point toPixels(GeoPoint in, Point out) {
			if (out == null)
				out = new Point();
			double world = world(zoom);
			out.x = (int) Math.round(worldX(in, world) - worldX(center, world) + getWidth() / 2.0);
			out.y = (int) Math.round(worldY(in, world) - worldY(center, world) + getHeight() / 2.0);
			return out;
		}
	};

	/**
	 * This builds in any Context and without an API key, while the add-on's MapView throws
	 * IllegalArgumentException outside a MapActivity or when no apiKey is given.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8E4DC);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public int getMaxZoomLevel() {
		// This is fixed at 21, while the add-on returns the highest zoom for the point at the
		// centre, which varies by place.
		return 21;
	}

	// The View's handler is null until attached; the app posts to it before that.
	@Override
	public Handler getHandler() {
		Handler handler = super.getHandler();
		return handler != null ? handler : new Handler(Looper.getMainLooper());
	}

	int setZoom(int zoom) {
		this.zoom = Math.max(1, Math.min(21, zoom));
		requestLayout();
		invalidate();
		return this.zoom;
	}

	void setCenter(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	// The place (dx, dy) pixels away from the view centre.
	GeoPoint offsetPoint(double dx, double dy) {
		double world = world(zoom);
		double x = worldX(center, world) + dx;
		double y = worldY(center, world) + dy;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
		double lng = x / world * 360 - 180;
		lat = Math.max(-85.05, Math.min(85.05, lat));
		lng = Math.max(-180, Math.min(180, lng));
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}

	private static double world(int zoom) {
		return 256.0 * (1 << zoom);
	}

	private static double worldX(GeoPoint p, double world) {
		return (p.getLongitudeE6() / 1E6 + 180) / 360 * world;
	}

	private static double worldY(GeoPoint p, double world) {
		double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight(), x = 0, y = 0;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = projection.toPixels(lp.point, null);
				int hg = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK, vg = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				x = p.x - (hg == Gravity.CENTER_HORIZONTAL ? w / 2 : hg == Gravity.RIGHT ? w : 0);
				y = p.y - (vg == Gravity.CENTER_VERTICAL ? h / 2 : vg == Gravity.BOTTOM ? h : 0);
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	// Takes every gesture that reaches it (so move and up follow a down); a drag pans the map.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			setCenter(offsetPoint(lastX - event.getX(), lastY - event.getY()));
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
