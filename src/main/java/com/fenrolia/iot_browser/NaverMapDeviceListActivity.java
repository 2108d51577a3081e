/*
 * Maps the devices in Common.deviceArray, reusing the main layout with its list panel, center
 * marker and real-view icon hidden. setMarker places one marker per device with flag 526 plus its
 * index. Through NMapViewerResourceProvider, the first three devices get pin_map_a_2x,
 * pin_map_b_2x and pin_map_c_2x. moveToPosition only recenters and saves, with no bounds or fetch
 * handling.
 */
package com.fenrolia.iot_browser;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

import java.util.ArrayList;

public class NaverMapDeviceListActivity extends NMapActivity {

	private NMapView mapView;
	NMapController mapController;
	ArrayList deviceList;

	private FrameLayout listLayout;
	private ImageView centerMarker;

	private NMapViewerResourceProvider resourceProvider;
	private NMapOverlayManager overlayManager;

	private final NMapPOIdataOverlay.OnStateChangeListener stateChangeListener = new NaverDeviceListCalloutListener(this);
	
	final void moveToPosition(double lat, double lng, boolean bMove) {
		if(bMove) {
			mapController.setMapCenter(new NGeoPoint(lng, lat));
			Log.d("GoogleMap", "setCurrentPos [" + String.valueOf(lat) + "," + String.valueOf(lng) + "]");
		}
		DataManager.saveMapData(this, MapProvider.NaverMap, lat, lng, mapController.getZoomLevel());
	}
	
	public void onBackBtn(View v) {
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		TextView titleName = (TextView) findViewById(R.id.titleNameMap);
		titleName.setText(R.string.btn_map);
		
		listLayout = (FrameLayout)findViewById(R.id.listLayout);
		centerMarker = (ImageView)findViewById(R.id.centerMarker);
		// INVISIBLE keeps the panel's space in the layout, while GONE removes the marker and icon
		// entirely.
		listLayout.setVisibility(View.INVISIBLE);
		centerMarker.setVisibility(View.GONE);

		ImageView ivRealViewIcon = (ImageView)(findViewById(R.id.realViewIconMap));
		ivRealViewIcon.setVisibility(View.GONE);

		// Holds the same list object as Common.deviceArray, not a copy, so items added to it later
		// appear in setMarker.
		deviceList = Common.deviceArray;

		mapView = (NMapView)findViewById(R.id.mapView2);
		mapView.setApiKey("YOUR_NAVER_MAP_API_KEY");
		mapView.setClickable(true);

		resourceProvider = new NMapViewerResourceProvider(this);
	    overlayManager = new NMapOverlayManager(this, mapView, resourceProvider);

	    mapView.setOnMapStateChangeListener(new NaverDeviceListStateChangeListener(this));
	    mapView.setOnMapViewTouchEventListener(new NaverDeviceListTouchListener(this));
	    
	    mapController = mapView.getMapController();
	    
	    super.setMapDataProviderListener(new NaverDeviceListDataProviderListener(this));
	}
	public void onCurrBtn(View v) {
		
	}
	public void onViewList(View v) {
		
	}
	public void setMarker() {
		overlayManager.clearOverlays();
		
		NMapPOIdata poiData = new NMapPOIdata(deviceList.size(), resourceProvider);
		poiData.beginPOIdata(deviceList.size());
		
		for(int i = 0; i < deviceList.size(); i++) {
			try {
				DeviceData data = (DeviceData)deviceList.get(i);
				// Index 3 gets 529 (nmap_bus), and later indexes take the next table entries up to
				// 551 at index 25. From index 26 on, the flag has no table entry and
				// getDrawableForMarker returns null.
				int nMarkerFlag = 526;
				String strTitle = "";
				
				strTitle = data.getDeviceName();

				NMapPOIitem item = null;
				// The item id i equals the index in deviceList.
				item = poiData.addPOIitem(
						null, 
						strTitle,
						nMarkerFlag + i, 
						i);
				if (item != null) {
					item.setPoint(new NGeoPoint(data.getLng(), data.getLat()));
				}
			} catch (Exception e) {
				// A failing entry, such as one that is not a DeviceData, is printed and skipped.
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
