/*
 * Draws an NMapPathData as polylines, with one stroked Path per segment that has at least two
 * points. Each segment is solid or dashed according to its line type. Line width and dash lengths
 * are given in dp and multiplied by NMapResourceProvider's scale factor. Drawing is skipped during
 * a zoom animation when the overlay draws on a snapshot. showAllPathData zooms the map so that the
 * path bounds fit.
 */
package com.nhn.android.mapviewer.overlay;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.opt.PathSegment;
import com.nhn.android.maps.overlay.NMapPathData;

public class NMapPathDataOverlay extends NMapOverlay {

	/**
	 * On and off lengths of the dash in dp; at scale 2 they become 13.34 and 6.66 px.
	 */
	private static final float[] DASH_INTERVALS = { 6.67F, 3.33F };

	/**
	 * Reused for each point to avoid allocating during drawing.
	 */
	private final PointF tempPoint = new PointF();

	private final NMapController mapController;
	private final NMapOverlayManager overlayManager;
	private final NMapPathData pathData;
	private final Paint paint;
	private final DashPathEffect dashEffect;
	/**
	 * Reused for each segment and reset before each one.
	 */
	private final Path path;

	private float lineWidth;
	private int lineColor;
	private int lineAlpha;

	public NMapPathDataOverlay(NMapPathData pathData,
			NMapController mapController, NMapOverlayManager overlayManager) {
		if (pathData == null)
			throw new IllegalArgumentException(
					"NMapPathDataOverlay cannot be created without instances of NMapPathData.");

		this.mapController = mapController;
		this.overlayManager = overlayManager;
		this.pathData = pathData;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		float scaleFactor = NMapResourceProvider.getScaleFactor();
		// Example: 6 dp at density 2 gives a 12 px stroke.
		lineWidth = 6F * scaleFactor;
		lineColor = -15759107;
		// An alpha of 204 is 80% opaque (204/255).
		lineAlpha = 204;
		// Alpha is applied after the color, because Paint.setColor also replaces the alpha.
		applyPaintStyle();

		dashEffect = new DashPathEffect(new float[] {
				DASH_INTERVALS[0] * scaleFactor, DASH_INTERVALS[1]
						* scaleFactor }, 1.0F);
		path = new Path();
		mIsDrawnOnSnapshot = true;
		mHasPathData = true;
	}

	private void applyPaintStyle() {
		paint.setStrokeWidth(lineWidth);
		paint.setColor(lineColor);
		paint.setAlpha(lineAlpha);
	}

	/**
	 * Only line type 2 is dashed; every other type clears the effect and draws solid.
	 */
	private void applyPathEffect(int pathType) {
		switch (pathType) {
		default:
			paint.setPathEffect(null);
			break;

		// dashed line
		case 2:
			paint.setPathEffect(dashEffect);
			break;
		}
	}

	private void drawPathSegments(Canvas canvas, NMapView mapView) {
		Point offset = pathData.getBoundsOffset(mapView,
				mIsDrawnOnSnapshot);

		int count = pathData.countOfPathSegments();
		for (int i = 0; i < count; i++) {
			PathSegment pathSegment = pathData.getPathSegment(i);
			applyPathEffect(pathSegment.getLineType());

			int pointSize = pathSegment.getPointCount();
			// Segments with fewer than two points are not drawn.
			if (pointSize > 1) {
				Point point = pathSegment.getPoint(0).toPixels(mapView,
						mIsDrawnOnSnapshot);

				path.reset();
				// The offset from pathData is added to every projected point.
				tempPoint.set(point.x + offset.x, point.y + offset.y);
				path.moveTo(tempPoint.x, tempPoint.y);
				for (int j = 1; j < pointSize; j++) {
					point = pathSegment.getPoint(j).toPixels(
							mapView, mIsDrawnOnSnapshot);
					tempPoint.set(point.x + offset.x, point.y + offset.y);
					path.lineTo(tempPoint.x, tempPoint.y);
				}

				canvas.drawPath(path, paint);
			}
		}
	}

	@Override
	public void draw(Canvas canvas, NMapView mapView, boolean shadow) {
		// While the map is zooming, a snapshot-drawn path is not redrawn.
		if (mIsDrawnOnSnapshot && mapController.isZoomingAnimation())
			return;

		// Draws only in the non-shadow pass.
		if (!shadow) {
			canvas.save();
			drawPathSegments(canvas, mapView);
			canvas.restore();
		}
	}

	@Override
	public void onSizeChanged(int viewWidth, int viewHeight) {
		pathData.onSizeChanged(viewWidth, viewHeight);
	}

	public void setLineColor(int lineColor, int alpha) {
		this.lineColor = lineColor;
		lineAlpha = alpha;
		paint.setColor(this.lineColor);
		// Set after the color, which would otherwise override it.
		paint.setAlpha(lineAlpha);
	}

	public void setLineWidth(float lineWidth) {
		// The width is given in dp and scaled; 4 dp at density 1.5 becomes 6 px.
		this.lineWidth = NMapResourceProvider.getScaleFactor()
				* lineWidth;
		paint.setStrokeWidth(this.lineWidth);
	}

	public void showAllPathData(int offset) {
		if (overlayManager != null)
			overlayManager.hideOverlappedView();
		mapController.zoomToBounds(pathData.getBounds(), offset);
	}
}
