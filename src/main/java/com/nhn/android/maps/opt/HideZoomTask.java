/*
 * Hides the zoom buttons when they lack focus; otherwise it reposts itself for another full
 * timeout, so focused controls stay visible until focus leaves.
 */
package com.nhn.android.maps.opt;

/**
 * 줌 컨트롤러 숨기기 이벤트 처리.
 */
class HideZoomTask implements Runnable {

    final ZoomController controller;

    HideZoomTask(ZoomController scaleController) {
        this.controller = scaleController;
    }

    @Override
    public void run() {
        if( !controller.zoomControls.hasFocus() ) {
            controller.zoomControls.hide();
        } else {
            controller.handler.removeCallbacks(controller.hideTask);
            controller.handler.postDelayed(controller.hideTask, ZoomController.zoomControlsTimeout);
        }
    }

}
