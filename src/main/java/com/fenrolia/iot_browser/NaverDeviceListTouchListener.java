/*
 * Touch listener for the Naver device-list map. Every callback is empty, so long presses, scrolls,
 * taps and touch-downs are received without affecting the activity it holds.
 */
package com.fenrolia.iot_browser;

import android.view.MotionEvent;

import com.nhn.android.maps.NMapView;

class NaverDeviceListTouchListener implements NMapView.OnMapViewTouchEventListener {

	NaverDeviceListTouchListener(NaverMapDeviceListActivity naverMapActivity) {
		this.activity = naverMapActivity;
	}

	final NaverMapDeviceListActivity activity;

	public void onLongPress(NMapView mapView, MotionEvent motionEvent) {
	}

	public void onLongPressCanceled(NMapView mapView) {
	}

	public void onScroll(NMapView mapView, MotionEvent firstEvent, MotionEvent secondEvent) {
	}

	public void onSingleTapUp(NMapView mapView, MotionEvent motionEvent) {
	}

	public void onTouchDown(NMapView mapView, MotionEvent motionEvent) {
	}
}
