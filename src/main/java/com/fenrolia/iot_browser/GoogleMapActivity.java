/*
 * Map screen that shows device markers for the visible area. onCreate restores the saved zoom,
 * installs the touch listener and posts GoogleMapDefaultRunnable. onResume starts a Timer that
 * runs MapDeviceListTimerTask, and onPause cancels that timer and any unfinished
 * MapDeviceListTask. loadDevices computes the visible bounds and launches MapDeviceListTask with
 * them, and setMarker rebuilds one ImageView per MapDeviceData in Common.mapDeviceList. onCurrBtn
 * re-centers the map, and onViewList sends the current bounds to the list screen.
 */
package com.fenrolia.iot_browser;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Timer;

import org.mixare.MixView;

public class GoogleMapActivity extends MapActivity
{
    MapView mapView = null;
    MapController mapController;
    
    /**
     * Tracks exactly the marker views setMarker added, so the next call can remove them before
     * adding new ones.
     */
    private ArrayList markerViews = new ArrayList();
    
    /**
     * Bounds in degrees, filled in by updateBounds; they stay 0 until the first update.
     */
    private double minLat = 0.;
    private double minLng = 0.;
    private double maxLat = 0.;
    private double maxLng = 0.;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);

        mapView = (MapView) findViewById(R.id.mapview);
        mapController = mapView.getController();

        mapView.setOnTouchListener(new GoogleMapTouchListener(this));
        
        float zoom = DataManager.getMapZoom(this, MapProvider.GoogleMap, (float) Constant.GOOGLE_INIT_ZOOM);
        	
        // The stored zoom is a float and is truncated, so 15.7 becomes level 15.
        mapController.setZoom((int)zoom);
        
        Constant.mHandler.postDelayed(new GoogleMapDefaultRunnable(this), 100);
        
        ImageView imageView = (ImageView) findViewById(R.id.Button_ar);

        if(Common.isRealView)
        {
        	imageView.setVisibility(View.VISIBLE);
        }
    }

	public void onCurrBtn(View v)
	{
		Location currLoc = MapWrapper.getCurrentPos();

		// Fixed fallback center, used when no current location is available.
		double cenLat = Constant.KETI_LAT;
		double cenLng = Constant.KETI_LONG;
		
		if(currLoc != null)
		{
			cenLat = currLoc.getLatitude();
			cenLng = currLoc.getLongitude();
		}
		
		moveMapTo(cenLat, cenLng, true);
	}
	
    public void onBtnAR(View v)
	{
    	Intent intent = new Intent(GoogleMapActivity.this, MixView.class);
    	startActivity(intent);
	}

    
    long lastRefreshTime = -1;
    
    private Timer refreshTimer = null;

    /**
     * Cleared when loadDevices launches a query and set again on resume or when no query is sent.
     */
    boolean canQuery = true;
    
    final void moveMapTo(double nowLatitude, double nowLongitude, boolean forceMove)
    {
    	// The update runs 700 ms later on the MapView's handler. View.getHandler returns null
    	// while the view is not attached, so the map must be on screen.
    	mapView.getHandler().postDelayed(new GoogleMapUpdateRunnable(this, forceMove, nowLatitude, nowLongitude), 700);
    }

    final void updateBounds()
    {    	
    	GeoPoint point = mapView.getProjection().fromPixels(0, 0);

    	// Both corners are projected in screen order: the min fields come from the top-left pixel
    	// and the max fields from the bottom-right pixel.
    	GeoPoint point2 = mapView.getProjection().fromPixels(mapView.getRight(), mapView.getBottom());

    	// E6 values are microdegrees; for example 37566500 / 1E6 gives 37.5665.
    	minLat = point.getLatitudeE6() / 1E6;
    	minLng = point.getLongitudeE6() / 1E6;
    	maxLat = point2.getLatitudeE6() / 1E6;
    	maxLng = point2.getLongitudeE6() / 1E6;
    }
    
    final void loadDevices() {		
		// Update bounds with new values
		updateBounds();
		
		Log.d("Google", String.format("getDeviceData : %f,%f - %f,%f", minLat, minLng, maxLat, maxLng));
		
		canQuery = false;
		
		// Equal bounds, such as before the first layout when both corners read the same, skip the
		// query and allow another one.
		if (minLat != maxLat && minLng != maxLng) {
			Common.currActivity = this;
			Common.currContext = this;
			// The task is kept in Common so that onPause can cancel it while it is still running.
			Common.mapDeviceListTask = (MapDeviceListTask) new MapDeviceListTask().execute(
					String.valueOf(MapProvider.GoogleMap.getValue()), String.valueOf(minLat), String.valueOf(minLng),
					String.valueOf(maxLat), String.valueOf(maxLng));
		}
		else {
			canQuery = true;
		}
	}
    
    /**
     * Required by MapActivity; this map never shows routes.
     */
    protected boolean isRouteDisplayed() {
		return false;
    }
    
    public void setMarker()
	{
		// 기존 장소들 삭제
		for(int i = 0; i < markerViews.size(); i++) {
            ImageView imageView = (ImageView) markerViews.get(i);
            mapView.removeView(imageView);
		}
		markerViews.clear();
		
		// 새로운 장소들 이미지 표시 추가
		for(int i = 0; i < Common.mapDeviceList.size(); i++)
		{
			 // Each marker is guarded separately, so one bad entry does not stop the remaining
			 // markers.
			 try
		     {
				MapDeviceData mapDeviceData = (MapDeviceData)Common.mapDeviceList.get(i); 
				setMarkerImage(mapDeviceData);
		     }
		     catch(Exception e){e.printStackTrace();}
		}
	}
    
    public void setMarkerImage(MapDeviceData mapDeviceData)
    {
   	 	double x = mapDeviceData.getLat();
    	double y = mapDeviceData.getLng();
    	
    	int deviceCount = mapDeviceData.getDeviceCount();
    	
    	// Entries with zero devices get no marker at all.
    	if(deviceCount >= 1) {
    		
    		Log.d("marker", String.format("---> %f, %f", x, y));
        	
        	// 앵커 설정
        	GeoPoint point = new GeoPoint((int)(x * 1E6), (int)(y * 1E6));
        	int alignMode = MapView.LayoutParams.CENTER;

        	MapView.LayoutParams params = new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT,
                point,
                alignMode);

        	ImageView imageView = new ImageView(this);
        	
        	// A single device gets the one-device icon, and any larger count gets the group icon.
        	if(deviceCount == 1) {
        		imageView.setImageResource(R.drawable.icon_1_off);
        	}
        	else if(deviceCount > 1) {
        		imageView.setImageResource(R.drawable.icon_2_off);
        	}
         	
         	// 이미지 클릭 이벤트 설정
         	imageView.setOnClickListener(new MapDeviceClickListener(this, mapDeviceData));
        	
         	markerViews.add(imageView);
            
            // Layout params anchored to a GeoPoint keep the marker on that spot as the map pans.
            mapView.addView(imageView, params);
    	}
    }
    
    public void onViewList(View v)
	{
    	// The bounds are refreshed first so that the list screen gets the area currently shown.
    	updateBounds();
		
		Common.currContext = GoogleMapActivity.this;
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_MAP_DEVICE_LIST),
				String.valueOf(minLat), String.valueOf(minLng), String.valueOf(maxLat), String.valueOf(maxLng));
	}
	
	public void onBackBtn(View v)
	{
		finish();
	}
	
    @Override
    protected void onPause()
    {
    	super.onPause();
    	
    	if(Common.mapDeviceListTask != null) {
    		
    		// Only an unfinished task is cancelled and cleared; a finished one stays in Common.
    		if(Common.mapDeviceListTask.getStatus() != AsyncTask.Status.FINISHED) {
    			Common.mapDeviceListTask.cancel(true);
    			Common.mapDeviceListTask = null;
    		}
    	}
    	
    	// onResume always runs before onPause, so the timer exists here; cancel stops its future
    	// runs.
    	refreshTimer.cancel();
        refreshTimer = null;
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	Log.d("Google", "onResume");
    	
    	canQuery = true;
    	
    	refreshTimer = new Timer();
    	// The first query check runs 1 s after resume and then every 2 s until onPause.
    	refreshTimer.schedule(new MapDeviceListTimerTask(this), 1000, 2000);
    }
}
