/*
 * Shows the devices in the shared device array as clickable markers on a Google MapView. onCreate
 * hides the block overlay, its image and the list button, and takes the list from
 * Common.deviceArray. It then restores the saved zoom and posts a DeviceListMarkerRunnable on the
 * shared handler after 100 ms. setMarker walks the list, and setMarkerImage pins one ImageView per
 * entry at that device's coordinates. A touch listener shows the overlay frame while the map is
 * dragged and hides it on press or release, then passes each event to a new
 * GoogleMapDeviceListTouchListener.
 */
package com.fenrolia.iot_browser;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;

public class GoogleMapDeviceListActivity extends MapActivity {
	MapView mapView = null;
	MapController mapController = null;
	long selectedId = -1;
	long lastTouchTime = -1;
	/**
	 * Holds the same list object as Common.deviceArray, which is assigned and not copied, so later
	 * changes to that list are seen here.
	 */
	ArrayList deviceList;

	public void onCurrBtn(View view) {
		
	}
	
	//위,경도값을 맵에 갱신
	final void moveMapTo(final double lat, final double lng, final boolean isZoom) {
		// The work runs 100 ms later on the map view's own handler, so the view must be attached
		// (getHandler non-null) when moveMapTo is called.
		mapView.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// GeoPoint takes whole microdegrees, so a latitude of 37.5665 becomes 37566500;
				// the int cast drops anything finer than one microdegree.
				GeoPoint point = new GeoPoint((int)(lat * 1e6),(int)(lng * 1e6));

				mapController.animateTo(point);
				
				// When isZoom is set, the map zooms in one level with the view's centre (the
				// point just moved to) held still.
				if (isZoom)
					mapController.zoomInFixing((mapView.getRight()- mapView.getLeft()) / 2, 
							(mapView.getBottom()-mapView.getTop()) / 2);	
			}
		}, 100);
	}	
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	public void onViewList(View view) {
		
	}
	
	public void onBackBtn(View view) {
		finish();
	}
	
	private FrameLayout frameLayout;
	private ImageView overlayImage;
	
	@Override  
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_map);
		TextView titleView = (TextView)findViewById(R.id.mapTitleView);
		titleView.setText(R.string.mapview_list_title);
		
		frameLayout = (FrameLayout)findViewById(R.id.blockLayout);
		frameLayout.setVisibility(View.INVISIBLE);
		overlayImage = (ImageView)findViewById(R.id.blockImage);
		overlayImage.setVisibility(View.GONE);
		findViewById(R.id.btnList).setVisibility(View.GONE);	
		
		deviceList = Common.deviceArray;
		
		mapView = (MapView)findViewById(R.id.mapView);
		mapController = mapView.getController();
		mapView.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:  {
					frameLayout.setVisibility(View.INVISIBLE);             
					break;  
				}

				case MotionEvent.ACTION_MOVE: {
					frameLayout.setVisibility(View.VISIBLE);
					break;  
				}
				}                
				// A fresh GoogleMapDeviceListTouchListener is built for every event, so no
				// instance state carries from one event to the next; its result decides whether
				// the event is consumed.
				return new GoogleMapDeviceListTouchListener(GoogleMapDeviceListActivity.this).onTouch(v, event);
			}  
		});
		
		// Reads the zoom saved for the Google map provider, with GOOGLE_INIT_ZOOM passed as the
		// third argument; the float result is cast to int, dropping any fraction.
		int mapZoom = (int) DataManager.getMapZoom(this, MapProvider.GoogleMap, (float) Constant.GOOGLE_INIT_ZOOM);
		mapController.setZoom(mapZoom);		
	
		// Marker placement is deferred 100 ms through the shared handler instead of running inline
		// in onCreate.
		Constant.mHandler.postDelayed(new DeviceListMarkerRunnable(this), 100);
	}

	public void setMarker() {
		// A failure on one entry, such as an element that is not a DeviceData, is only logged, and
		// the loop goes on, so later markers are still added.
		for (int i = 0; i < deviceList.size(); i++) {
			try {
				setMarkerImage((DeviceData)deviceList.get(i), i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setMarkerImage(final DeviceData data, int i) {
		double lat = data.getLat();
		double lng = data.getLng();
		
		Log.d("marker", String.format("---> %f, %f", lat, lng));
		
		GeoPoint geo_point = new GeoPoint((int)(lat * 1e6), (int)(lng * 1e6));	
		// Gravity.CENTER puts the centre of the image on the geo point, and WRAP_CONTENT sizes the
		// view to its image.
		MapView.LayoutParams geoLP = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geo_point, Gravity.CENTER);

		ImageView iv = new ImageView(this);
		// The image comes from MapWrapper.SET_DEVICE_MARKER, which is given the list position i
		// along with the view.
		MapWrapper.SET_DEVICE_MARKER(i, iv);
		iv.setOnClickListener(new DeviceClickListener(this, data));

		mapView.addView(iv, geoLP);
	}		
}
