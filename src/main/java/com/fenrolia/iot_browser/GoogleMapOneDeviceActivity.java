/*
 * Shows the single device in Common.deviceData as one marker on a Google MapView. Setup follows
 * the list map screen: it hides the block overlay, its image and the list button, restores the
 * saved Google zoom, and posts a OneDeviceMarkerRunnable on the shared handler after 100 ms. While
 * the map is dragged the overlay frame is shown, and it is hidden on press or release, before each
 * event goes to a new OneDeviceTouchListener. setMarkerImage pins a fixed marker image at the
 * device's coordinates, and a OneDeviceClickListener handles taps on it.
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

public class GoogleMapOneDeviceActivity extends MapActivity {
	MapView mapView = null;
	MapController mapController = null;
	long selectedId = -1;
	long lastTouchTime = -1;

	public void onCurrBtn(View view) {
		
	}
	
	//위,경도값을 맵에 갱신
	final void moveMapTo(final double lat, final double lng, final boolean isZoom) {
		// Posted on the map view's handler after 100 ms, so the view must already be attached when
		// this is called.
		mapView.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Degrees become integer microdegrees, so a longitude of 126.978 becomes
				// 126978000.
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
				// A new OneDeviceTouchListener is created per event, and its return value decides
				// whether the map consumes the event.
				return new OneDeviceTouchListener(GoogleMapOneDeviceActivity.this).onTouch(v, event);
			}  
		});
		
		// The saved Google zoom is read with GOOGLE_INIT_ZOOM as the third argument and truncated
		// to int.
		int mapZoom = (int) DataManager.getMapZoom(this, MapProvider.GoogleMap, (float) Constant.GOOGLE_INIT_ZOOM);
		mapController.setZoom(mapZoom);		
	
		Constant.mHandler.postDelayed(new OneDeviceMarkerRunnable(this), 100);
	}

	public void setMarker() {
		try {
			// Reads Common.deviceData when called. A null or failing device throws inside
			// setMarkerImage, is caught and logged, and leaves the map without a marker.
			setMarkerImage(Common.deviceData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setMarkerImage(final DeviceData data) {
		double lat = data.getLat();
		double lng = data.getLng();
		
		Log.d("marker", String.format("---> %f, %f", lat, lng));
		
		GeoPoint geo_point = new GeoPoint((int)(lat * 1e6), (int)(lng * 1e6));	
		MapView.LayoutParams geoLP = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geo_point, Gravity.CENTER);

		ImageView iv = new ImageView(this);
		// Every marker on this screen uses the same drawable, ic_marker.
		iv.setImageResource(R.drawable.ic_marker);
		
		iv.setOnClickListener(new OneDeviceClickListener(this, data));

		// Adding the view with MapView.LayoutParams ties it to the geo point, so it moves with the
		// map as it pans.
		mapView.addView(iv, geoLP);
	}		
}
