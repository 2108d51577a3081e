/*
 * Data provider listener for the Naver device-list map activity; it keeps the activity but leaves
 * onReverseGeocoderResponse empty, so geocoding results go unused.
 */
package com.fenrolia.iot_browser;

import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

class NaverDeviceListDataProviderListener implements NMapActivity.OnDataProviderListener {

	NaverDeviceListDataProviderListener(NaverMapDeviceListActivity naverMapActivity) {
		this.activity = naverMapActivity;
	}

	final NaverMapDeviceListActivity activity;

	@Override
	public void onReverseGeocoderResponse(NMapPlacemark nMapPlacemark, NMapError nMapError) {

	}

}
