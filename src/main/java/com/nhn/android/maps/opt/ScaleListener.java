/*
 * Turns each pinch scale step into zoom feedback on the shared ZoomController state. The first
 * step of a gesture cancels the map's touch handling, recomputes the scale limits and marks
 * scaling. Every step then multiplies the accumulated scale, clamps it, acts according to zoomMode
 * and stores the result as prevScale for the next step.
 */
package com.nhn.android.maps.opt;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.nhn.android.maps.NMapScaleGestureDetector.OnScaleGestureListener;

/**
 * 안드로이드 터치 Scaling한다.
 */
class ScaleListener implements OnScaleGestureListener {

    final ZoomController controller;

    ScaleListener(ZoomController scaleController) {
        this.controller = scaleController;
    }

    @Override
    public boolean onScale(float scale) {
        if( !controller.isScaling ) {
            controller.mapView.getMapTouchHandler().cancelTouch();
            controller.updateScaleLimits();
            controller.isScaling = true;
        }

        controller.zoomScale *= scale;
        // For example, a zoomScale of 2.0 times a step of 3.0 gives 6.0, which is clamped to a
        // maxScale of 4.
        controller.zoomScale = Math.max(controller.minScale, Math.min(controller.zoomScale, controller.maxScale));


        if (controller.zoomMode == 1) {
            // Level mode steps at most once per gesture: above 1.5 it zooms in, below 0.75 it
            // zooms out, and zoomTriggered blocks further steps until the state is reset.
            if (!controller.zoomTriggered) {
                if (controller.zoomScale > 1.5f && controller.mapController.canZoomIn()) {
                    controller.zoom(true);
                    controller.zoomTriggered = true;
                } else if (controller.zoomScale < 0.75f && controller.mapController.canZoomOut()) {
                    controller.zoom(false);
                    controller.zoomTriggered = true;
                }
            }
        } else if (controller.zoomMode == 3) {
            if (!controller.hasScaled) {
                controller.hasScaled = true;
            }
            ZoomAnimator animator = controller.mapController.getZoomAnimator();
            if (animator != null) {
                // Animation mode previews the change from the previous scale to the new one around
                // the view centre.
                animator.prepareZoom(controller.prevScale, controller.zoomScale, controller.mapView.getWidth()/2, controller.mapView.getHeight()/2);
            }
        } else if (controller.zoomMode == 2) {
            if (!controller.hasScaled) {
                controller.hideZoomControls();
                controller.hasScaled = true;
            }
            // setup an animation
            ScaleAnimation animation = new ScaleAnimation(controller.prevScale, controller.zoomScale, controller.prevScale, controller.zoomScale,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // fillAfter keeps the view scaled after the 100 ms animation until applyZoomScale
            // clears it.
            animation.setFillAfter(true);
            animation.setDuration(100);
            animation.setInterpolator(controller.mapView.getContext(), android.R.anim.accelerate_interpolator);
            // start the animation
            controller.mapView.startAnimation(animation);
        }

        controller.prevScale = controller.zoomScale;
        return true;
    }
}
