/*
 * Implements every map touch callback as an empty method, so long presses, taps, scrolls and
 * touch-downs on the map view trigger no action from this listener.
 */
package com.fenrolia.iot_browser;

import android.view.MotionEvent;

import com.nhn.android.maps.NMapView;

class MapTouchListener implements NMapView.OnMapViewTouchEventListener {
    final NaverMapOneDeviceActivity activity;

    MapTouchListener(NaverMapOneDeviceActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onLongPressCanceled(NMapView mapView) {
    }

    @Override
    public void onTouchDown(NMapView mapView, MotionEvent event) {
    }

    @Override
    public void onSingleTapUp(NMapView mapView, MotionEvent event) {
    }

    @Override
    public void onScroll(NMapView mapView, MotionEvent event1, MotionEvent event2) {
    }

    @Override
    public void onLongPress(NMapView mapView, MotionEvent event) {
    }

}
