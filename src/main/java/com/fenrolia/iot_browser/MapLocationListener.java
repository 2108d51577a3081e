/*
 * Keeps MapWrapper.lastLocation up to date from location updates and makes the shared device
 * result adapter redraw after each one. Disabling the provider sets lastLocation to null.
 */
package com.fenrolia.iot_browser;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class MapLocationListener implements LocationListener {
	
	public void onLocationChanged(Location location) {
		Log.d(MapWrapper.TAG, "lat : " + location.getLatitude() + ", lng : " + location.getLongitude());
		MapWrapper.lastLocation = location;
		try {
			if (Common.deviceResultAdapter != null) {
				// Redraws only when an adapter exists; any exception from the refresh is logged,
				// not thrown.
				Common.deviceResultAdapter.notifyDataSetChanged();
				return;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void onProviderDisabled(String provider) {
		MapWrapper.lastLocation = null;
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
