/*
 * Listener for the zoom-out button that zooms the map out one step around the view centre through
 * ZoomController.zoom.
 */
package com.nhn.android.maps.opt;

import android.view.View;

/**
 * 줌아웃 버튼 클릭 처리.
 */
class ZoomOutClickListener implements View.OnClickListener {

    final ZoomController controller;

    ZoomOutClickListener(ZoomController scaleController) {
        this.controller = scaleController;
    }

    @Override
    public void onClick(View v) {
        controller.zoom(false);
    }

}
