package com.nhn.android.maps.opt;

import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapScaleGestureDetector;
import com.nhn.android.maps.NMapView;

/**
 * Turns pinch gestures and zoom-button clicks into zoom-level changes, and shows or auto-hides the
 * on-screen ZoomControls.
 */
public final class ZoomController {
    static final long               zoomControlsTimeout =                      ViewConfiguration.getZoomControlsTimeout(); // ZOOM팝업의 자동삭제 시간(ms단위).
    private NMapScaleGestureDetector scaleDetector =         null;

    float                           zoomScale =              1.0f;             // 타일크기 변환시킬 비률.
    float                           prevScale =              1.0f;             // 타일크기 변환시킬 이전 비률.
    float                           minScale =               (1f/4);             // 타일크기 최소 변환 비률.
    float                           maxScale =               4f;               // 타일크기 최대 변환 비률.

    boolean                         isScaling =             false;              // ScaleEvent가 발생하면 scaling되기 시작해서 TouchEvent가 올라갈때까지 유지된다.
    boolean                         hasScaled =             false;              // ScaleEvent가 발생해서 실제로 scaled됬는지 확인.
    boolean                         zoomTriggered =         false;              // Level Zoom 인지 확인.
    int                             zoomMode =              3;                  // Zoom Mode = 1: Level Zoom, 2: Scale Zoom, 3: Animation Zoom

    final NMapView                      mapView;
    final NMapController                mapController;
    final Handler                       handler;
    ZoomControls                    zoomControls;
    Runnable                        hideTask;

    /**
     * @param parent: 부모 맵뷰
     * @param controller: 맵컨트롤러
     */
    public ZoomController(NMapView parent, NMapController controller) {
        this.mapView = parent;
        this.mapController = controller;
        this.handler = new Handler();
        // The factory may return null. Every use of scaleDetector checks for that, and without a
        // detector onTouchEvent always returns false.
        this.scaleDetector = ScaleGestureFactory.getInstance().createDetector(parent.getContext(), controller.getViewFrameVisible());
        if (null != scaleDetector) {
            scaleDetector.setOnScaleGestureListener(new ScaleListener(this));
        }
    }
    
    /**
     * 해당 NMapView에서 사용할 ZoomControls(확대 축소 버튼) 객체를 생성 한다.
     * @param params: LayoutParams 레이아웃 설정 객체
     * @return ZoomControls 확대 축소 버튼 뷰 객체
     */
    private ZoomControls createZoomControls(NMapView.LayoutParams params) {
        // create zoomControls
        final ZoomControls zoomControls = new ZoomControls(mapView.getContext());			
        // Null params get wrap-content size, placed at the bottom centre.
        if( params == null )
            zoomControls.setLayoutParams(new NMapView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)); // 하단 가운데 정렬
        else
            zoomControls.setLayoutParams(params);

        // Sets the repeat interval, in milliseconds, while a zoom button is held down.
        zoomControls.setZoomSpeed(2000);
        zoomControls.setOnZoomInClickListener(new ZoomInClickListener(this));
        zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(this));
        return zoomControls;
    }    
    
    /**
     * 멀티 터치로 인하여 Zoom Scaling 동작 확인 후 스케일링(TileZoom)한다.
     */
    private void resetScaleState() {
        // Only a gesture that actually scaled commits a zoom level. All scale state then returns
        // to 1.0 so the next pinch starts fresh.
        if (hasScaled) {
            applyZoomScale();
            showZoomControls(false);
        }
        this.zoomTriggered = false;
        this.hasScaled = false; 
        this.isScaling = false;
        this.zoomScale = 1.0f;
        this.prevScale = 1.0f;
    }
    
    /**
     * Scaling 끝남을 통지한다.
     */
    private void notifyScaleEnd() {
        // In animation zoom mode, the zoom animator is cancelled when the pinch ends.
        if (zoomMode == 3) {
            ZoomAnimator animator = mapController.getZoomAnimator();
            if (animator != null)
                animator.cancel();
        }
    }

    /**
     * 멀티 터치로 인하여 Zoom Scaling 동작 확인 후 maxScale 또는 minScale을 조정한다.
     */
    final void updateScaleLimits() {
        // Limits how far a pinch can scale from the number of levels left, with a factor of 2 per
        // level. Two or more free levels allow 4x (1/4x), one allows 2x (1/2x), and none leaves
        // only 1.2x (0.9x) of slack.
        int currZoomLv = mapController.getZoomLevel();
        if (mapController.canZoomIn()) {
            if (currZoomLv < (mapController.getMaxZoomLevel()-1))
                maxScale = 4f;
            else if (currZoomLv < mapController.getMaxZoomLevel())
                maxScale = 2f;
            else
                maxScale = 1.2f;
        } else {
            maxScale = 1.2f;
        }

        if (mapController.canZoomOut()) {
            if (currZoomLv > (mapController.getMinZoomLevel()+1))
                minScale = (1f/4);
            else if (currZoomLv > (mapController.getMinZoomLevel()))
                minScale = (1f/2);
            else
                minScale = 0.9f;
        } else {
            minScale = 0.9f;
        }
    }
    
    /**
     * Scale의 크기에 따라 Zoom 단계를 설정한 후 스케일링(TileZoom)한다.
     */
    private void applyZoomScale() {
        // Maps the final scale to a level step: 3x or more is +2, 1.5x is +1, 0.75 to 1.5 stays,
        // 0.375 is -1 and 0.25 is -2. The minScale clamp keeps the scale from going below 0.25.
        if ( !FloatUtil.isEqual(prevScale, 1.0f) ) {
            int zoom = 0;
            int currZoomLv = mapController.getZoomLevel();

            if (prevScale >= 3f)
                zoom = currZoomLv + 2;
            else if (prevScale >= 1.5f)
                zoom = currZoomLv + 1;
            else if (prevScale >= 0.75f)
                zoom = currZoomLv + 0;
            else if (prevScale >= 0.375f)
                zoom = currZoomLv - 1;
            else if (prevScale >= 0.25f)
                zoom = currZoomLv - 2;
            else
                zoom = currZoomLv;

            // The target is clamped into [min, max], e.g. level max-1 with 3x ends at max.
            if (zoom > mapController.getMaxZoomLevel())
                zoom = mapController.getMaxZoomLevel();

            if (zoom < mapController.getMinZoomLevel())
                zoom = mapController.getMinZoomLevel();

            // Buttons and the redraw update only when setZoomLevel reports success.
            if (mapController.setZoomLevel(zoom)) {
                updateZoomButtons();
                mapView.postInvalidate();
            }
        }
        // Scale mode drew the zoom with a view animation that fillAfter kept on screen. It is
        // cleared now that the real level is applied.
        if (zoomMode == 2) {
            mapView.clearAnimation();
        }
    }
    
    /**
     * Zoom 버튼 활성화 영역을 설정한다.
     */
    private void updateZoomButtons() {
        if (zoomControls != null) {
            boolean isZoomInEnabled = mapController.canZoomIn();
            boolean isZoomOutEnabled = mapController.canZoomOut();
            zoomControls.setIsZoomInEnabled(isZoomInEnabled);
            zoomControls.setIsZoomOutEnabled(isZoomOutEnabled);
        }
    }

    /**
     * 핸들러 객체를 반환한다.
     * @return android.os.Handler 객체
     */
    public Handler getHandler() {
        return handler;
    }
    
    /**
     * 해당 NMapView에서 사용할 ZoomControls(확대 축소 버튼)를 리턴한다.
     * 추가로, 숨기기용 핸들러 객체를 생성한다.
     * @param params: LayoutParams 레이아웃 파라미터 (null이면 기본값으로 설정된다.)
     * @return ZoomControls 확대 축소 버튼 뷰 객체
     */
    public View getZoomControlsView(NMapView.LayoutParams params) {
        // The view is created once; later calls return the same view and ignore params. It starts
        // hidden until showZoomControls runs.
        if (zoomControls == null) {
            zoomControls = createZoomControls(params);
            zoomControls.setVisibility(View.GONE);
            // hideTask exists only after this call, and the show and hide methods rely on it
            // through their zoomControls null check.
            hideTask = new HideZoomTask(this);
        }
        return zoomControls;
    }

    /**
     * ZoomControls(확대 축소 버튼)를 보여주고, hideTask로 일정 시간 후 숨긴다.
     */
    public void showZoomControls(boolean takeFocus) {
        if( zoomControls != null ) {
            if( zoomControls.getVisibility() == View.GONE )
                zoomControls.show();
            if( takeFocus )
                zoomControls.requestFocus();
            // Restarts the auto-hide timer, so the controls stay for a full timeout after the last
            // show.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask,zoomControlsTimeout);
        }
    }
    
    /**
     * 터치 이벤트를 멀티터치와 스케일 제스쳐로 나누어 전달한다.
     * @param ev android.view.MotionEvent 이벤트 객체
     * @return Scale 상태를 결정한다. (본문에 Scaling상태인지 판별한다.)
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (null != scaleDetector) {
            // The detector sees every event first, so it can start or continue a pinch.
            scaleDetector.onTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:// 터치 이벤트 끝난걸로 판단하여 scale 종료시킨다.
                    // Returns true for up or cancel only when a pinch was active. The reset below
                    // runs either way.
                    if (isScaling) {
                        notifyScaleEnd();// 스케일 끝나는걸 통지한다.
                        mapController.dispatchTouchEnd(ev);// 액션업 전달한다.
                        result = true;
                    }
                    resetScaleState();// 스케일링관련 초기화시켜준다.
                    break;
                case MotionEvent.ACTION_MOVE:// Scaling 중이라면 핸들링 필요 이벤트로 판단하여 리턴한다.
                    if(isScaling)
                        result = true;
                    break;
                default: break;
            }
        }
        return result;
    }

    /**
     * Zoom 한다.
     * @param zoomIn: True = Zoom In, False = Zoom Out
     * @param x: ZoomIn, ZoomOut 시킬 중심 픽셀 x좌표
     * @param y: ZoomIn, ZoomOut 시킬 중심 픽셀 y좌표
     * @return True = 성공, False = 실패
     */
    protected boolean zoomAt(boolean zoomIn, int x, int y) {
        boolean result = false;
        // Calls made while a map animation runs do nothing, including the button and control
        // updates.
        if (!mapController.isAnimationSatate()) {
            ZoomAnimator animator = mapController.getZoomAnimator();
            if (animator != null) {
                // At a level limit, the animated path returns false without zooming.
                if( zoomIn ? !mapController.canZoomIn() : !mapController.canZoomOut() ) {
                    result = false;
                } else {
                    result = animator.zoomTo(zoomIn, true, x, y);
                }
            } else {
                // 중심위치 설정.
                if (!mapView.isCenterPoint(x, y))
                    mapController.panBy(mapView.getWidth()/2 - x, mapView.getHeight()/2 - y);
                // Without an animator, the pan above first moves (x, y) to the view center. For
                // example, x=100 in a 480-wide view pans by 140.
                result = mapController.zoomByStep(zoomIn);
            }
            updateZoomButtons();
            // 줌컨트롤러 활성화.
            showZoomControls(false);
        }
        return result;
    }
    
    /**
     * 줌 컨트롤러를 숨긴다.
     */
    protected void hideZoomControls() {
        // Cancels the pending auto-hide, since the controls are already gone.
        if (zoomControls != null && zoomControls.getVisibility() != View.GONE) {
            zoomControls.setVisibility(View.GONE);
            handler.removeCallbacks(hideTask);
        }
    }

    /**
     * Zoom 한다.
     * @param zoomIn: True = Zoom In, False = Zoom Out
     * @return 성공여부
     */
    public boolean zoom( boolean zoomIn ) {
        // Button zooms are centered on the middle of the view.
        return zoomAt(zoomIn, mapView.getWidth() / 2, mapView.getHeight() / 2);
    }
    
    /**
     * Zoom Scaling을 종료한다.
     */
    protected void endScaleGesture() {
        // Commits the scale as a level first, so the limits are recomputed for the new level
        // before the scale returns to 1.0.
        applyZoomScale();
        updateScaleLimits();
        this.zoomScale = 1.0f;
        this.prevScale = 1.0f;
    }
}
