/*
 * Shows device markers for the visible map area. onResume starts a Timer that runs
 * NaverMapRefreshTask, and onPause stops it along with any running fetch. refreshDeviceList reads
 * the screen bounds and starts a MapDeviceListTask held in Common.mapDeviceListTask, while
 * setMarker turns Common.mapDeviceList into a POI overlay. isIdle marks a fetch in flight, and
 * moveToPosition cancels such a fetch after recentering.
 */
package com.fenrolia.iot_browser;

import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.maps.GeoPoint;
import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

import java.util.Timer;

import org.mixare.MixView;

public class NaverMapActivity extends NMapActivity {
	private NMapView mapView;
	NMapController mapController;
	
	private NMapOverlayManager overlayManager;
	private NMapViewerResourceProvider resourceProvider;
	
	private double topLatitude = 0;
	private double topLongitude = 0;
	private double bottomLatitude = 0;
	private double bottomLongitude = 0;
	
	private Timer refreshTimer = null;
	
	/**
	 * False only while a fetch started by refreshDeviceList may still be running.
	 */
	boolean isIdle = true;
	
	private final NMapPOIdataOverlay.OnStateChangeListener stateChangeListener =	new NaverPoiCalloutListener(this);
	
	/**
	 * Treats the rectangle's top and bottom as latitudes and its left and right as longitudes, all
	 * in millionths of a degree; a top of 37500000 becomes 37.5.
	 */
	private void updateMapBounds() {
		Rect rect = mapView.getMapProjection().getScreenBoundsE6();
		Log.d("NaverMap", String.format(">>>>>>>>> [%d, %d] ~ [%d, %d]", rect.left, rect.top, rect.right, rect.bottom));
		GeoPoint pt1 = new GeoPoint(rect.top, rect.left);
		GeoPoint pt2 = new GeoPoint(rect.bottom, rect.right);
		
		topLatitude = pt1.getLatitudeE6() / 1E6;
		topLongitude = pt1.getLongitudeE6() / 1E6;
		bottomLatitude = pt2.getLatitudeE6() / 1E6;
		bottomLongitude = pt2.getLongitudeE6() / 1E6;
	}
	
	final void moveToPosition(double lat, double lng, boolean bMove) {
		if(bMove) {
			// NGeoPoint takes longitude first.
			mapController.setMapCenter(new NGeoPoint(lng, lat));
			Log.d("GoogleMap", "setCurrentPos [" + String.valueOf(lat) + "," + String.valueOf(lng) + "]");
		}
		// Runs even when bMove is false, so a position and zoom can be saved without moving the
		// map.
		DataManager.saveMapData(this, MapProvider.NaverMap, lat, lng, mapController.getZoomLevel());
		
		updateMapBounds();
		
		// A fetch still running covers the old area, so it is cancelled with interruption and its
		// handle dropped. isIdle then becomes true whether or not anything was cancelled.
		if (!isIdle && Common.mapDeviceListTask != null
				&& Common.mapDeviceListTask.getStatus() != AsyncTask.Status.FINISHED) {
			Common.mapDeviceListTask.cancel(true);
			Common.mapDeviceListTask = null;
		}
		isIdle = true;
	}
	
	final void refreshDeviceList() {

		updateMapBounds();
		Log.d("Naver", String.format("getDeviceData : %f,%f - %f,%f", topLatitude, topLongitude, bottomLatitude, bottomLongitude));

		// Cleared before the area check and restored in the else branch, so it stays false only
		// when a task was actually started.
		isIdle = false;
		// Equal latitudes or equal longitudes mean an empty area, so no fetch starts.
		if (topLatitude != bottomLatitude && topLongitude != bottomLongitude) {
			Common.currActivity = this;
			Common.currContext = this;
			Common.mapDeviceListTask = (MapDeviceListTask) new MapDeviceListTask().execute(String.valueOf(MapProvider.NaverMap.getValue()),
					String.valueOf(topLatitude),
					String.valueOf(topLongitude),
					String.valueOf(bottomLatitude),
					String.valueOf(bottomLongitude)
			);
		} else {
			isIdle = true;
		}
	}
	
	public void onBackBtn(View v) {
		finish();
	}
	public void onBtnAR(View v) {
		Intent myIntent = new Intent(this, MixView.class);
        startActivity(myIntent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		mapView = (NMapView)findViewById(R.id.mapView2);
		mapView.setApiKey("YOUR_NAVER_MAP_API_KEY");
		mapView.setClickable(true);
		
		resourceProvider = new NMapViewerResourceProvider(this);
	    overlayManager = new NMapOverlayManager(this, mapView, resourceProvider);

	    mapView.setOnMapStateChangeListener(new NaverMapStateListener(this));
	    mapView.setOnMapViewTouchEventListener(new NaverMapTouchListener(this));
	    
	    mapController = mapView.getMapController();
	    
	    super.setMapDataProviderListener(new NaverDataProviderListener(this));
	    
	    ImageView ivRealViewIcon = (ImageView)(findViewById(R.id.realViewIconMap));
	    if(Common.isRealView) {
	    	ivRealViewIcon.setVisibility(View.VISIBLE);
	    }
	}
	public void onCurrBtn(View v) {
		Location currPos = MapWrapper.getCurrentPos();
		// With no known position, it falls back to Constant.KETI_LAT and Constant.KETI_LONG.
		double lat = currPos != null ? currPos.getLatitude() : Constant.KETI_LAT;
		double lng = currPos != null ? currPos.getLongitude() : Constant.KETI_LONG;
		
		moveToPosition(lat, lng, true);
	}
	@Override
	protected void onPause() {
		super.onPause();

		if (Common.mapDeviceListTask != null
				&& Common.mapDeviceListTask.getStatus() != AsyncTask.Status.FINISHED) {
			Common.mapDeviceListTask.cancel(true);
			Common.mapDeviceListTask = null;
		}
		
		// A cancelled Timer cannot schedule again, so onResume builds a fresh one.
		refreshTimer.cancel();
		refreshTimer = null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reset here because onPause cancels a fetch without touching isIdle.
		isIdle = true;
		refreshTimer = new Timer();
		refreshTimer.schedule(new NaverMapRefreshTask(this), 1000, Constant.MAP_TIMER_TERM);
	}
	public void onViewList(View v) {
		updateMapBounds();
		
		Common.currContext = this;
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_MAP_DEVICE_LIST),
				String.valueOf(topLatitude),
				String.valueOf(topLongitude),
				String.valueOf(bottomLatitude),
				String.valueOf(bottomLongitude)
				);
	}
	public void setMarker() {
		overlayManager.clearOverlays();
		
		NMapPOIdata poiData = new NMapPOIdata(Common.mapDeviceList.size(), resourceProvider);
		poiData.beginPOIdata(Common.mapDeviceList.size());
		
		for(int i = 0; i < Common.mapDeviceList.size(); i++) {
			try {
				MapDeviceData data = (MapDeviceData)Common.mapDeviceList.get(i);
				// A count of 1 gives flag 525 (nmap_circle) titled with the device name. More than
				// 1 gives 524 (group_marker) titled "Collection (n)". A count of 0 or less keeps
				// 513 (nmap_spot) with an empty title.
				int nMarkerFlag = 513;
				String strTitle = "";
				if(data.getDeviceCount() == 1) {
					nMarkerFlag = 525;
					strTitle = data.getDeviceName();
				} else if(data.getDeviceCount() > 1) {
					nMarkerFlag = 524;
					strTitle = "Collection (" + data.getDeviceCount() + ")";
				}
				NMapPOIitem item = null;
				// The item id i equals the entry's index in Common.mapDeviceList.
				item = poiData.addPOIitem(
						null, 
						strTitle,
						nMarkerFlag, 
						i);
				if (item != null) {
					item.setPoint(new NGeoPoint(data.getLng(), data.getLat()));
				}
			} catch (Exception e) {
				// A failing entry, such as one that is not a MapDeviceData, is printed and
				// skipped; the remaining entries are still added.
				e.printStackTrace();
			}
		}
		
		poiData.endPOIdata();
		
		NMapPOIdataOverlay poiDataOverlay = overlayManager.createPOIdataOverlay(poiData, null);
		if(poiDataOverlay != null) {
			poiDataOverlay.setOnStateChangeListener(stateChangeListener);
		}
	}
}
