/*
 * Maps the single device in Common.deviceData, reusing the main layout with its list panel, center
 * marker and real-view icon hidden. setMarker replaces the overlay with one marker using flag 525,
 * which NMapViewerResourceProvider draws with nmap_circle in both states. The marker is titled
 * with the device name and placed at the device's coordinates. State, touch,
 * ReverseGeocoderListener and callout listeners are all built around this activity, and
 * moveToPosition recenters and saves the position and zoom.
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

public class NaverMapOneDeviceActivity extends NMapActivity {

	private NMapView mapView;
	NMapController mapController;

	private FrameLayout listLayout;
	private ImageView centerMarker;

	private NMapViewerResourceProvider resourceProvider;
	private NMapOverlayManager overlayManager;

	private final NMapPOIdataOverlay.OnStateChangeListener stateChangeListener = new DeviceCalloutListener(this);
	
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
		listLayout.setVisibility(View.INVISIBLE);
		centerMarker.setVisibility(View.GONE);

		ImageView ivRealViewIcon = (ImageView)(findViewById(R.id.realViewIconMap));
		ivRealViewIcon.setVisibility(View.GONE);

		mapView = (NMapView)findViewById(R.id.mapView2);
		mapView.setApiKey("YOUR_NAVER_MAP_API_KEY");
		mapView.setClickable(true);

		resourceProvider = new NMapViewerResourceProvider(this);
	    overlayManager = new NMapOverlayManager(this, mapView, resourceProvider);

	    mapView.setOnMapStateChangeListener(new MapStateListener(this));
	    mapView.setOnMapViewTouchEventListener(new MapTouchListener(this));
	    
	    mapController = mapView.getMapController();
	    
	    super.setMapDataProviderListener(new ReverseGeocoderListener(this));
	}
	public void onCurrBtn(View v) {
		
	}
	public void onViewList(View v) {
		
	}
	public void setMarker() {
		overlayManager.clearOverlays();
		
		// Capacity and batch size are both 1 because only one item is added.
		NMapPOIdata poiData = new NMapPOIdata(1, resourceProvider);
		poiData.beginPOIdata(1);
		
		try {
			int nMarkerFlag = 525;
			String strTitle = "";
			
			// If Common.deviceData is null, the exception is caught below and the overlay is still
			// created, just without a marker.
			strTitle = Common.deviceData.getDeviceName();

			NMapPOIitem item = null;
			// The item id 0 is the only id used on this screen.
			item = poiData.addPOIitem(
					null, 
					strTitle,
					nMarkerFlag, 
					0);
			if (item != null) {
				// NGeoPoint takes longitude before latitude.
				item.setPoint(new NGeoPoint(Common.deviceData.getLng(), Common.deviceData.getLat()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		poiData.endPOIdata();
		
		NMapPOIdataOverlay poiDataOverlay = overlayManager.createPOIdataOverlay(poiData, null);
		if(poiDataOverlay != null) {
			poiDataOverlay.setOnStateChangeListener(stateChangeListener);
		}
    }

}
