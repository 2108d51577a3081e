/*
 * Activity base class that ties a map view to the shared map engine and data provider across the
 * activity lifecycle. onCreate fetches the engine. The subclass calls setupMapView before onStart
 * to bind the view and, unless a custom tile provider is set, to open the shared data provider.
 * onStart then starts the engine and requests map data with the view's API key or client key,
 * onStop stops the engine, and onDestroy releases the engine and the provider. Reverse-geocoding
 * requests go out with uiHandler, and the static accessors expose the handler, view and listener
 * to other code holding the activity.
 */
package com.nhn.android.maps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;

import com.nhn.android.maps.mapcore.NMapTileData;
import com.nhn.android.maps.opt.ActivityMessageHandler;
import com.nhn.android.maps.opt.GeoLimits;
import com.nhn.android.maps.opt.NMapDataProvider;
import com.nhn.android.maps.opt.TileConfig;
import com.nhn.android.maps.opt.ZoomController2;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

/**
 * NMapActivity 클래스는 지도를 표시하기 위한 Activity 클래스이다.
 *
 * @see NMapView
 * @see NMapDataProvider
 */
public abstract class NMapActivity extends Activity {
	/**
	 * Receives the result of findPlacemarkAtLocation as a placemark or an error.
	 */
	public static abstract interface OnDataProviderListener
	{
	  public abstract void onReverseGeocoderResponse(NMapPlacemark placemark, NMapError error);
	}

	/**
	 * Set only when setupMapView opens the built-in provider; it gates controller setup there and
	 * the data request in onStart.
	 */
	private boolean mapViewReady = false;
	/**
	 * Reset by setupMapView and set after the first request in onStart; each request passes its
	 * current value to the provider.
	 */
	private boolean dataRequested = false;
	/**
	 * Built around this activity; the same handler is given to every provider call below.
	 */
	private final Handler uiHandler = new Handler(new ActivityMessageHandler(this));
	
	private NMapView mapView;
	private ZoomController2 mapEngine;
	private NMapTileData.Provider tileDataProvider;
	private NMapActivity.OnDataProviderListener dataProviderListener;

	public static Handler getHandler(NMapActivity activity) {
		return activity.uiHandler;
	}
	
	private void initMapEngine() {
		mapEngine = ZoomController2.getInstance();
	}
	
	public static NMapView getMapView(NMapActivity activity) {
		return activity.mapView;
	}
	
	private void releaseMapResources() {
		// The engine is always destroyed; the provider is closed, and the listener dropped, only
		// when a tile provider is set.
		mapEngine.destroy();

		if (tileDataProvider != null) {
			dataProviderListener = null;
			NMapDataProvider.getInstance().close(mapView);
			tileDataProvider = null;
		}
	}
	
	public static NMapActivity.OnDataProviderListener getDataProviderListener(NMapActivity activity) {
		return activity.dataProviderListener;
	}
	
	/**
	 * 입력한 좌표의 상세정보를 얻는다.
	 *
	 * @see NMapActivity.OnDataProviderListener
	 */
	public void findPlacemarkAtLocation(double longitude, double latitude) {
		// The listener must be registered first, because the response is delivered to it.
		if (dataProviderListener == null) {
			throw new IllegalStateException("findPlacemarkAtLocation() could not be invoked prior to setMapDataProviderListener() of NMapActivity.");
		}
		
		NMapDataProvider.getInstance().findPlacemarkAtLocation(longitude, latitude, uiHandler);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Matches the window format to 32-bit tiles when TileConfig uses ARGB_8888.
		if (TileConfig.bitmapConfig == Bitmap.Config.ARGB_8888)
			getWindow().setFormat(PixelFormat.RGBA_8888); 

		// Must run before setupMapView and the other lifecycle methods, which all use mapEngine.
		initMapEngine();
	}

	protected void onDestroy() {

		releaseMapResources();
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void onStart() {
		super.onStart();
		
		// Needs mapView, so setupMapView must have run before the activity starts.
		mapEngine.start(mapView.getMapState());
		
		mapView.getMapProjection().initialize();
		
		if (mapViewReady) {
			// The API key wins over the client key; with neither key, nothing is requested but
			// dataRequested still becomes true.
			if (mapView.getApiKey() != null) {
				NMapDataProvider.getInstance().startWithKey(mapView.getApiKey(), uiHandler, mapView, dataRequested);
			} else if (mapView.getClientKey() != null) {
				NMapDataProvider.getInstance().requestMapVersion(mapView.getClientKey(), uiHandler, mapView, dataRequested);
			}
			dataRequested = true;
		} 		
	}

	protected void onStop() {

		mapEngine.stop(mapView.getMapState());

		super.onStop();
	}

	/**
	 * 최대 줌 레벨의 사용 여부를 설정한다.
	 * 
	 * @param enabled 사용 여부
	 */
	public void setHighestZoomLevelEnabled(boolean enabled) {
		// The engine's zoom limits are refreshed only when GeoLimits reports a change.
		if (GeoLimits.setHighestZoomEnabled(enabled)) {
			mapEngine.updateZoomLevelLimit();
		}
	}

	
	public void setMapDataProviderListener(NMapActivity.OnDataProviderListener listener) {
		dataProviderListener = listener;
	}

	/**
	 * 타일 이미지를 제공하는 공급자(Provider)를 설정한다.
	 * 이 메소드로 설정된 타일 이미지 제공자는 ZoomController2로 전달된다.
	 */
	public void setMapTileDataProvider(NMapTileData.Provider provider) {
		// Replacing the built-in provider first closes the shared data provider, passing no view.
		if (tileDataProvider != null && tileDataProvider instanceof NMapDataProvider) {
			NMapDataProvider.getInstance().close(null);
			tileDataProvider = null;
		}
		// A null provider is accepted; setupMapView then opens the built-in provider again.
		tileDataProvider = provider;
		
		// will pass to ZoomController2
		mapEngine.setTileDataProvider(tileDataProvider);
	}

	
	/**
	 * 등록한 NMapView 객체를 지도 API를 사용하기 위해 내부 설정을 조정한다.
	 */
	protected void setupMapView(NMapView mapView) {

		this.mapView = mapView;

		// With a custom tile provider this block is skipped, so mapViewReady keeps its earlier
		// value. On a first setup, the controller is then never initialized and onStart requests
		// no map data.
		if (tileDataProvider == null || tileDataProvider instanceof NMapDataProvider) {
			NMapDataProvider.getInstance().open(getApplicationContext(), this.mapView);
			tileDataProvider = NMapDataProvider.getInstance().getTileProvider();
			
			mapEngine.setTileDataProvider(tileDataProvider);
			
			mapViewReady = true;
			dataRequested = false;
		}

		// The engine is attached whichever provider is in use.
		this.mapView.setMapEngine(mapEngine);
		
		if (mapViewReady) {
			this.mapView.initController();
			
			this.mapView.enableMapRequest();
			
		}
	}
}
