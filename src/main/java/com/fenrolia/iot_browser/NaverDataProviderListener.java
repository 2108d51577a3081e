/*
 * Data provider listener for the Naver map activity; onReverseGeocoderResponse is empty, so
 * reverse geocoding results are received and dropped.
 */
package com.fenrolia.iot_browser;

import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

class NaverDataProviderListener implements NMapActivity.OnDataProviderListener {

	NaverDataProviderListener(NaverMapActivity naveerMapActivity) {
		this.activity = naveerMapActivity;
	}

	final NaverMapActivity activity;

	@Override
	public void onReverseGeocoderResponse(NMapPlacemark nMapPlacemark, NMapError nMapError) {

	}

}
