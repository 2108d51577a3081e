/*
 * Listener for the zoom-in button that zooms the map in one step around the view centre through
 * ZoomController.zoom.
 */
package com.nhn.android.maps.opt;

import android.view.View;

/**
 * 줌인 버튼 클릭 처리.
 */
class ZoomInClickListener implements View.OnClickListener {

    final ZoomController controller;

    ZoomInClickListener(ZoomController scaleController) {
        this.controller = scaleController;
    }

    @Override
    public void onClick(View v) {
        controller.zoom(true);
    }

}
