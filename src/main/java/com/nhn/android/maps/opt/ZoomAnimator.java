package com.nhn.android.maps.opt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapProjection;
import com.nhn.android.maps.NMapView;

import java.util.Iterator;

/**
 * 줌 애니메이션을 위해 지도의 풀 뷰를 캡처한다.
 */
public class ZoomAnimator {

	/**
	 * Captures the map into a bitmap, draws it scaled while zooming, then fades it out once the
	 * new zoom level is applied.
	 */
	private static final Bitmap.Config snapshotConfig = TileConfig.defaultConfig;

	private final Transformation transformation = new Transformation(); // 현재의 interpolated transformation 
    private final AnimationSet animationSet = new AnimationSet(false);  // 현재 적용중인 서브 애니메이션들
	private final NMapView mapView;
	private final OverlayRenderer overlayRenderer;
    private final ZoomController2 zoomController;
	private final NMapController controller;
    private final NMapProjection projection;
    private final Paint paint = new Paint();

    private Snapshot snapshot;
    private boolean animationEnding;
    private long deadline;
    /**
     * Fills the area the shrinking snapshot no longer covers.
     */
    private int backgroundColor = -0xf1218;	// 배경 그레이

    public ZoomAnimator(NMapView mapView, ZoomController2 zoomController, NMapController controller, NMapProjection projection) {
        this.mapView = mapView;
		this.overlayRenderer = mapView.getOverlayRenderer();
        this.controller = controller;
        this.zoomController = zoomController;
        this.projection = projection;

        this.snapshot = null;
        this.animationEnding = false;
		this.deadline = Long.MAX_VALUE;
        this.paint.setFilterBitmap(true);
    }

    public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public boolean hasSnapshot() {
		return (snapshot != null);
	}

	protected boolean isNotSnapshot(Bitmap b) {
		boolean isNotSnapshot = true;
		// The renderer handed the snapshot bitmap back, so recycle() is allowed to free it.
		if (snapshot != null && b == snapshot.bitmap) {
			snapshot.retained = false;  // 스냅샷 비트맵은 이후 재활용되도록 공유 표시 해제
			isNotSnapshot = false;
		} 
		return isNotSnapshot;
	}

	public boolean draw(Canvas canvas, NMapView view, long drawingTime) {
		boolean needsInvalidation = false;

		if (snapshot != null) {
			// Background only while scaling. During the fade-out the newly rendered map stays
			// visible underneath.
			if (!isFinished(drawingTime)) {
				canvas.drawColor(backgroundColor);
			}
			if (drawingTime > deadline) {
				// Deadline has passed; reset it.
				deadline = Long.MAX_VALUE;
			}

			applyAnimation(drawingTime);
			// Alpha 0..1 maps to 0..255. For example, 0.5 gives 127.
			paint.setAlpha((int) (transformation.getAlpha() * 255f));   // 현재 확대/축소에 대한 snaphsot bitmap의 transparency
			canvas.save();
			canvas.concat(transformation.getMatrix());
			canvas.drawBitmap(snapshot.bitmap, 0, 0, paint);    // snaphsot bitmap 그린다 (transparency 변화)
			canvas.restore();

			// Two phases. After scaling ends, the zoom is finished and a fade-out starts. After
			// the fade ends, the snapshot is released.
			if (animationSet.hasEnded()) {
				if (animationEnding) {
					// Rescaling animation is done
					if (zoomController.getZoomLevel() != snapshot.zoom) {
                        // Only reported when the level differs from the one the snapshot was taken
                        // at, i.e. a zoom happened.
                        this.mapView.getZoomObserver().onZoomCompleted();
					}
					animationSet.getAnimations().clear();
					snapshot.recycle();
					snapshot = null;
					animationEnding = false;
					projection.clearAnimationMatrix();
					mapView.getStateNotifier().notifyState(1, 2);
					overlayRenderer.setAnimating(true);
				} else {
					// animationEnding keeps this branch from running twice while the fade is
					// playing.
					controller.finishZoom(true);
                    animationEnding = true; // animation ending이 되는 부분
					startFadeOut();
					needsInvalidation = true;
				}
			} else {
				needsInvalidation = true;
			}
		}
		return needsInvalidation;
	}

	protected boolean zoomTo(boolean zoomIn, boolean immediate, int x, int y) {
		boolean started = true;
		int currentZoom = zoomController.getZoomLevel();	// 현재 줌레벨
		int zoomLevel;
		// One level step, as the rescale animation assumes.
		if (zoomIn) { // + (zoom in)
			zoomLevel = currentZoom + 1;
		} else { // -(zoom out)
			zoomLevel = currentZoom - 1;
		}

		// Returns false and changes nothing when already at the target or the target is invalid.
		if (currentZoom != zoomLevel && zoomController.isValidZoom(zoomLevel)) {
			if (snapshot == null) {
				captureSnapshot();
			}
            mapView.getStateNotifier().notifyState(1, 1);    // animation 시작한다고 알림
			controller.stopAnimation();     // 적용중인 애니메이션 정지. transform matrix 사용 제거. 
			snapshot.geoPoint = projection.fromPixels(x, y);    // 줌의 피봇 포인트 계산
			snapshot.pivot[0] = x;
			snapshot.pivot[1] = y;

			// Update the pivot point to account for the offset caused by previous zooms.
			Matrix inverse = new Matrix();
			// A singular matrix leaves inverse as identity, so the pivot stays in screen
			// coordinates.
			if (!transformation.getMatrix().invert(inverse)) {
				Log.e("NMapZoomAnimation", "Singular matrix " + transformation.getMatrix());
			}
			// The snapshot is already drawn through the current transformation. This moves the
			// pivot back into bitmap coordinates.
			inverse.mapPoints(snapshot.pivot);  // 줌으로 인해 애니메이션 매트릭스가 적용된 상태이므로 피봇 포인트 위치 보상

			// Temporarily update the map view to prepare rescaling
			controller.applyZoomLevel(zoomLevel);
			// Keeps the geographic point under (x, y) at the same screen position after the level
			// change.
			if (!mapView.isCenterPoint(x, y)) {
				Point newCenter = projection.geoToPixels(snapshot.geoPoint, null, false);
				controller.moveBy(newCenter.x - x, newCenter.y - y);
			}

			startRescaleAnimation();
			applyAnimation(AnimationUtils.currentAnimationTimeMillis());

			if (immediate) {
				// The deadline is cleared in draw once drawing time passes it.
				deadline = AnimationUtils.currentAnimationTimeMillis()
						+ 300L;
			}
		} else {
			started = false;
		}
		return started;
	}

	/**
	 * 확대/축소 핀치 줌 애니메이션 준비
	 * 
	 * @param startScale	
	 * 				핀치 줌 동작의 시작 scale 값.	이 값은 애니메이션의 초기 값으로 사용된다.
	 * @param endScale
	 *				핀치 줌 동작의 종료 scale 값.	이 값은 애니메이션의 종료 값으로 사용된다.
	 * 
	 */
	protected boolean prepareZoom(float startScale, float endScale, int startPivotX,
                                  final int startPivotY) {
		if (snapshot == null) {
			// 현재 레벨에서 스냅샷 캡처
			captureSnapshot();

            mapView.getStateNotifier().notifyState(1, 1); // animation 시작한다고 알림
			// 적용중인 애니메이션 정지. transform matrix 사용 제거.
			controller.stopAnimation();

			// Compute the pivot point of zooming
			snapshot.geoPoint = projection.fromPixels(startPivotX, startPivotY);
			snapshot.pivot[0] = startPivotX;
			snapshot.pivot[1] = startPivotY;

			// Update the pivot point to account for the offset caused by previous zooms
			Matrix inverse = new Matrix();
			if (!transformation.getMatrix().invert(inverse)) {
				Log.e("NMapZoomAnimation", "Singular matrix "
						+ transformation.getMatrix());
			}
			inverse.mapPoints(snapshot.pivot);
		}

		// Prepare an animation.
		snapshot.scale = startScale / endScale;
		// Resets to identity so the new scale animation starts from startScale.
		transformation.clear();
		startScaleAnimation(startScale, endScale);
		applyAnimation(AnimationUtils.currentAnimationTimeMillis());
		mapView.invalidate();

		return true;
	}

    /**
     * 스냅샷 애니메이션이 끝났는지 여부를 체크.
     *
     * @param drawingTime 현재 그리기 시각 (사용하지 않음)
     * @return 스냅샷 애니메이션 완료이면 true 그렇지 않으면 false
	 */

	public boolean isFinished(long drawingTime) {
        // drawingTime is unused. A fading snapshot already counts as finished.
        return (snapshot == null || animationEnding || animationSet.hasEnded());
	}

    /**
     * 스냅샷 애니메이션의 취소
     *
     */
	protected void cancel() {
        if (snapshot != null) {
			if (!animationEnding) {
				// finishZoom already ran if the fade had started, so it is skipped to avoid a
				// second call.
				controller.finishZoom(true);
			}
			animationSet.getAnimations().clear();
			snapshot.recycle();
			snapshot = null;
			animationEnding = false;
			projection.clearAnimationMatrix();
			mapView.getStateNotifier().notifyState(1, 2);
			overlayRenderer.setAnimating(true);
		}
	}

	private float computeScale(final int originZoom, final int targetZoom) {
        // One level step only. 10 to 11 gives 2, and 11 to 9 still gives 0.5.
        return (originZoom == targetZoom) ? snapshot.scale : (originZoom > targetZoom) ? 0.5f : 2f;
    }

    private void startScaleAnimation(float startScale, float endScale) {

        ScaleAnimation subAnim = new ScaleAnimation(startScale, endScale, startScale, endScale, snapshot.pivot[0], snapshot.pivot[1]);
        // Fill-after keeps the final scale after the animation ends, so the snapshot does not snap
        // back.
        subAnim.setFillAfter(true);
        subAnim.setDuration(250);
        // Zero sizes are used because the pivot is given in absolute pixels.
        subAnim.initialize(0, 0, 0, 0);
        subAnim.startNow();
        subAnim.setInterpolator(new LinearInterpolator());
        animationEnding = false;
        animationSet.getAnimations().clear();
        animationSet.addAnimation(subAnim);
    }

    private void applyAnimation(long time) {
        animationSet.getTransformation(time, transformation);
        float scale = computeScale(zoomController.getZoomLevel(), snapshot.zoom);
        projection.setAnimationMatrix(transformation.getMatrix(), scale, snapshot.geoPoint,
                snapshot.pivot[0], snapshot.pivot[1]);
    }

    private void startRescaleAnimation() {
		// The current uniform scale of the matrix, so rescaling continues from where a pinch left
		// off.
		float scaleOrigin = transformation.getMatrix().mapRadius(1f);
		float scaleTarget = computeScale(snapshot.zoom, zoomController.getZoomLevel());

        ScaleAnimation subAnim = new ScaleAnimation(scaleOrigin, scaleTarget, scaleOrigin, scaleTarget, snapshot.pivot[0], snapshot.pivot[1]);
        subAnim.setFillAfter(true);
        subAnim.setDuration(250);
        subAnim.initialize(0, 0, 0, 0);
        subAnim.startNow();
        subAnim.setInterpolator(new LinearInterpolator());
		animationEnding = false;
        animationSet.getAnimations().clear();
        animationSet.addAnimation(subAnim);
    }

	private void startFadeOut() {
        // Added without clearing the set, so the filled scale stays applied while the alpha fades.
        AlphaAnimation subAnim = new AlphaAnimation(1, 0);
        subAnim.setFillAfter(true);
        subAnim.setDuration(100);
        subAnim.initialize(0, 0, 0, 0);
        subAnim.startNow();
        animationSet.addAnimation(subAnim);
	}	

    /**
     * 완성된 뷰에 스냅샷을 캡처한다.
     */
	private void captureSnapshot() {
		Snapshot snapshot = new Snapshot();
		// 맵 뷰의 사이즈만큼 bitmap 생성 한다.
		int vw = mapView.getWidth();
		int vh = mapView.getHeight();
		Bitmap.Config config = snapshotConfig;
		if (mapView.isAutoRotateEnabled()) {
			// Auto-rotate uses RGB_565 instead of the default config.
			config = Bitmap.Config.RGB_565;
		}
		snapshot.bitmap = Bitmap.createBitmap(vw, vh, config);

		// 생성된 bitmap 에 타일 레이어를 렌더링한다.
		Canvas full = new Canvas(snapshot.bitmap);
		overlayRenderer.render(full);

		// 스냅샷에 그려지는 오버레이만 그린다.
		long drawingTime = mapView.getDrawingTime();
		for (Iterator iterator = mapView.getOverlays().iterator(); iterator.hasNext();) {
			NMapOverlay overlay = (NMapOverlay) iterator.next();
			// Only overlays that opt in are baked into the snapshot. The others keep drawing live
			// on top.
			if (!overlay.isHidden() && overlay.isDrawnOnSnapshot()) {
				// pass no projection, not maintaining geographic view
				overlay.draw(full, mapView, false, drawingTime);
			}
		}

		snapshot.zoom = zoomController.getZoomLevel();
		transformation.clear();
		this.snapshot = snapshot;
		// True means the renderer shares this bitmap, so Snapshot.recycle() leaves it alone.
		snapshot.retained = overlayRenderer.renderScaled(
				mapView.getWidth(),
				mapView.getHeight(),
				snapshot.bitmap);	// 렌더러가 bitmap을 공유하면 재활용하지 않는다.
	}

}
