/*
 * Accepts reverse geocoder responses from the map data provider and discards them, because its
 * single callback has an empty body.
 */
package com.fenrolia.iot_browser;

import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

class ReverseGeocoderListener implements NMapActivity.OnDataProviderListener {
    final NaverMapOneDeviceActivity activity;

    ReverseGeocoderListener(NaverMapOneDeviceActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onReverseGeocoderResponse(NMapPlacemark placemark, NMapError errInfo) {
    }

}
