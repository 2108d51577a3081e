/*
 * Shows a Daum map with the devices inside the visible area drawn as markers, either single
 * devices or clusters. Each move or zoom saves the center and zoom through DataManager, recomputes
 * the corner coordinates of the visible area and cancels any device-list request that is still
 * running. From onResume to onPause a MapRefreshTimerTask runs on a Timer, and refreshDeviceList
 * sends the current bounds to MapDeviceListTask through the shared Common fields. setMarker
 * rebuilds the markers from Common.mapDeviceList and tags each with its list index, so a touched
 * callout balloon can find its entry and open an action dialog.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;

import java.util.Timer;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPOIItem.ImageOffset;
import net.daum.mf.map.api.MapPOIItem.MarkerType;
import net.daum.mf.map.api.MapPOIItem.ShowAnimationType;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;
import net.daum.mf.map.api.MapView.MapViewEventListener;
import net.daum.mf.map.api.MapView.OpenAPIKeyAuthenticationResultListener;
import net.daum.mf.map.api.MapView.POIItemEventListener;

import org.mixare.MixView;

public class DaumMapActivity extends Activity 
							implements MapViewEventListener,
									  POIItemEventListener,
									  OpenAPIKeyAuthenticationResultListener
{
	/**
	 * The map view from the layout; every other method reads center, zoom and size from it, so it
	 * can only be used after onCreate.
	 */
	MapView mapView;
	
    //지도의 영역 좌표
    private double topLeftLat = 0.0;
    /**
     * The four bounds are in degrees and are written only by updateMapBounds; they stay 0.0 until
     * it first runs, which refreshDeviceList treats as an empty area.
     */
    private double topLeftLng = 0.0;
    private double bottomRightLat = 0.0;
    private double bottomRightLng = 0.0;
    private long lastTimestamp = -1L;
    /**
     * Created in onResume and cancelled and cleared in onPause, so it is non-null only while the
     * activity is resumed.
     */
    private Timer refreshTimer = null;
    /**
     * False only between refreshDeviceList starting a request and the next map move or zoom;
     * setCurrentPosition uses it to decide whether a running MapDeviceListTask must be cancelled
     * because its bounds no longer match the view.
     */
    boolean idle = true;
    
    /**
     * Set once onMapViewInitialized has restored center and zoom; onViewList ignores taps until
     * then, so the list request always uses bounds of the restored view.
     */
    private boolean mapInitialized = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_device_map);
		
		mapView = (MapView) this.findViewById(R.id.daummapView);
		mapView.setDaumMapApiKey("YOUR_DAUM_MAP_API_KEY");
		// Registers this activity for key authentication, map and marker events; the map and
		// marker callbacks below are invoked through these registrations.
		mapView.setOpenAPIKeyAuthenticationResultListener(this);
		mapView.setMapViewEventListener(this);
		mapView.setPOIItemEventListener(this);
		
		ImageView btnAR = (ImageView) this.findViewById(R.id.btnAR);
		//AR 뷰
		if(Common.isRealView){
			// Otherwise the AR button keeps the visibility given in the layout.
			btnAR.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onPause()
	{
        super.onPause();
        
    	//list 새로고침 중단
		if(Common.mapDeviceListTask != null && Common.mapDeviceListTask.getStatus() != Status.FINISHED){
			// cancel(true) also interrupts the AsyncTask's worker thread; clearing the shared
			// reference marks that no request is pending.
			Common.mapDeviceListTask.cancel(true);   //request 중단
			Common.mapDeviceListTask = null;
		}
		
        //타이머 중단
        refreshTimer.cancel();
        refreshTimer  =  null;
	}
	   
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// No request survives onPause, so the state starts idle again.
		idle = true;
		
		//지도 갱신 체크
		refreshTimer = new Timer();
		// First run after 1000 ms, then every Constant.MAP_TIMER_TERM ms, on the Timer's own
		// background thread rather than the UI thread.
		refreshTimer.schedule(new MapRefreshTimerTask(this), 1000, Constant.MAP_TIMER_TERM);
	}
 
	
	//지도 초기화
	public void onMapViewInitialized(MapView arg0) 
	{
		int zoom = Constant.DAUM_INIT_ZOOM;
		try{			
			// If reading the stored zoom throws, Constant.DAUM_INIT_ZOOM is kept.
			zoom = (int)DataManager.getMapZoom(this, MapProvider.DaumMap, Constant.DAUM_INIT_ZOOM);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		//지도에서 가장 마지막에 저장된 값으로 변경
		net.daum.mf.map.api.MapPoint mapPoint = net.daum.mf.map.api.MapPoint.mapPointWithGeoCoord(DataManager.getMapLat(this, Constant.KETI_LAT),
																							  	  DataManager.getMapLng(this, Constant.KETI_LONG));
		// false turns off animation, so the restored view is in place before mapInitialized is
		// set.
		arg0.setMapCenterPointAndZoomLevel(mapPoint, zoom, false);
		
		mapInitialized = true;
	}
	
	public void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel) 
	{
		Log.d("DaumMap", String.format(">>>>>>>>>> change Zoom Level : %d", zoomLevel));
		
		//지도 업데이트
		net.daum.mf.map.api.MapPoint.GeoCoordinate mapCenter = mapView.getMapCenterPoint().getMapPointGeoCoord();
		// false because the map already shows this center, so only saving, bounds update and
		// cancellation are needed.
		setCurrentPosition(mapCenter.latitude, mapCenter.longitude, false);
	}
	
	//지도 중심 좌표 이동 : 위 ? 좌표 저장
	public void onMapViewCenterPointMoved(MapView arg0, MapPoint arg1) 
	{
		//지도 업데이트
		net.daum.mf.map.api.MapPoint.GeoCoordinate mapCenter = arg1.getMapPointGeoCoord();
		setCurrentPosition(mapCenter.latitude, mapCenter.longitude, false);
	}
    
    //지도 중심점 위/경도 설정
    final void setCurrentPosition(double lat, double lng, boolean moveCenter) 
    {
    	//지도 이동시에만 동작
    	if(moveCenter){
    		//지도 중심점 세팅
       		mapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(lat, lng), false);
       		Log.d("DaumMap", "setCurrentPos [" + String.valueOf(lat) + "," + String.valueOf(lng) + "]");
    	}
    	
		//위치는 Google 지도와 공통으로 사용한다, Default : 판교
	    DataManager.saveMapData(this, MapProvider.DaumMap, lat, lng, mapView.getZoomLevel());
		
		// Keeps the bounds fields in step with the view after every move or zoom.
		updateMapBounds();
		
		//지도 새로고쳐졌을경우 기존의 새로고침중인 작업을 중단
		if(!idle){
			// Only a request started by refreshDeviceList, while idle is false, is cancelled,
			// since its bounds belong to the view before this move.
			if(Common.mapDeviceListTask != null && Common.mapDeviceListTask.getStatus() != Status.FINISHED){
				Common.mapDeviceListTask.cancel(true);   //request 중단
				Common.mapDeviceListTask = null;
			}
		}
		
		idle = true;
	}
    
    //지도 영역의 디바이스 목록 새로고침
    final void refreshDeviceList()
    {
		updateMapBounds();
		
		// Set before the request starts, so a map move during it cancels the request in
		// setCurrentPosition.
		idle = false;
		
		//영역이 유효할 때만 요청
		if(topLeftLat != bottomRightLat && topLeftLng != bottomRightLng){
			// Common.currActivity and currContext are set before execute, so they name this
			// activity while the task runs.
			Common.currActivity = this;
			Common.currContext = this;
			// Arguments are strings in this order: provider value, top-left lat, top-left lng,
			// bottom-right lat, bottom-right lng.
			Common.mapDeviceListTask = (MapDeviceListTask) new MapDeviceListTask().execute(String.valueOf(MapProvider.DaumMap.getValue()),
																						  String.valueOf(topLeftLat),
																						  String.valueOf(topLeftLng),
																						  String.valueOf(bottomRightLat),
																						  String.valueOf(bottomRightLng));
		}else{
			// A zero-width or zero-height area, such as all four bounds still 0.0, sends nothing
			// and leaves the state idle.
			idle = true;
		}
	}
    
    //현재 위치로 이동
	public void onCurrBtn(View view)
	{
    	//Default : 판교
		Location loc = MapWrapper.getCurrentPos();
    	// Falls back to the default coordinates when getCurrentPos returns null, meaning no
    	// position fix is available.
    	double lat = (loc != null) ? loc.getLatitude() : Constant.KETI_LAT;
    	double lng = (loc != null) ? loc.getLongitude() : Constant.KETI_LONG;
    	
    	//현재 위치로 지도 이동
    	setCurrentPosition(lat, lng, true);
	}
	
	//목록보기 클릭
	public void onViewList(View view)
	{
		if(!mapInitialized){
			return;
		}
		
		try{
			Common.currContext = this;
			if(Common.currContext != null){
				//기기 영역 다시 설정
				updateMapBounds();
				// Bounds are refreshed just before this, so the list covers the area on screen;
				// same argument order as refreshDeviceList, but led by the list screen's activity
				// code instead of the provider.
				new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_MAP_DEVICE_LIST),
												 String.valueOf(topLeftLat),
												 String.valueOf(topLeftLng),
												 String.valueOf(bottomRightLat),
												 String.valueOf(bottomRightLng));		
            }
		}catch(Exception e){
		}
	}
	
	//뒤로가기 버튼 클릭
	public void onBackBtn(View view)
	{
		finish();
	}
	
	//AR 모드로 보기
	public void onBtnAR(View view)
	{
		startActivity(new Intent(this,  MixView.class));		
	}
	
	//지도 영역 업데이트
	private void updateMapBounds()
	{
        //지도의 영역 좌표(LT, RB)
		int width = mapView.getWidth();
		int height = mapView.getHeight();
		int zoomLevel = mapView.getZoomLevel();	
		net.daum.mf.map.api.MapPoint.GeoCoordinate mapCenter = mapView.getMapCenterPoint().getMapPointGeoCoord();
		
		// MapWrapper.getDaumRect turns the view's pixel size, zoom level and center into top-left
		// and bottom-right corners.
		RectPoint rect = MapWrapper.getDaumRect(width, height, zoomLevel, mapCenter.latitude, mapCenter.longitude);
		GeoPoint lt = rect.getPointLT();
		GeoPoint rb = rect.getPointRB();
		
        //지도의 영역 좌표
        topLeftLat = ((double)lt.getLatitudeE6())/1000000;    //위도
        topLeftLng = ((double)lt.getLongitudeE6())/1000000;   //경도
        bottomRightLat = ((double)rb.getLatitudeE6())/1000000;
        bottomRightLng = ((double)rb.getLongitudeE6())/1000000;
	}
	
	//지도 마커 그리기
	public void setMarker()
	{
		//지도 기존 마커 삭제
		mapView.removeAllPOIItems();
				
		// A failing entry, for example one that is not MapDeviceData, is logged and skipped, and
		// the remaining entries are still drawn.
		for(int i = 0; i < Common.mapDeviceList.size(); i++){
			try{
				MapDeviceData data = (MapDeviceData)Common.mapDeviceList.get(i);

				//마커 생성
				MapPOIItem marker = new MapPOIItem();
				
				// A count of 1 shows the device name and a count above 1 shows e.g. Collection(3);
				// a count of 0 or less leaves both name and custom image unset.
				if(data.getDeviceCount() == 1){
					marker.setItemName(data.getDeviceName());
				}else if(data.getDeviceCount() > 1){
					marker.setItemName("Collection(" + String.format("%d)", data.getDeviceCount()));
				}
				
				marker.setMapPoint(net.daum.mf.map.api.MapPoint.mapPointWithGeoCoord(data.getLat(), data.getLng()));
				marker.setMarkerType(MarkerType.CustomImage);    //커스텀 마커
				marker.setShowAnimationType(ShowAnimationType.NoAnimation);
				
				//커스텀 마커 이미지
				if(data.getDeviceCount() == 1){
					marker.setCustomImageResourceId(R.drawable.map_device_icon);
				}else if(data.getDeviceCount() > 1){
					marker.setCustomImageResourceId(R.drawable.map_device_cluster);
				}
				
			    //픽셀 x,y 
			    marker.setCustomImageAnchorPointOffset(new ImageOffset(25, 0));										// 마커 이미지중 기준이 되는 위치(앵커포인트) 지정 - 마커 이미지 좌측 상단 기준 x, y 픽셀 위치
			    marker.setShowCalloutBalloonOnTouch(true);		//마커의 말풍선 클릭 유무	
				// The tag is the list index, so it points at the right entry only while
				// Common.mapDeviceList keeps the same order.
				marker.setTag(i);									//마커의 태그 -> map list index 전달
	
				mapView.addPOIItem(marker);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
    }
	
	//마커 이벤트
	public void onPOIItemSelected(MapView arg0, MapPOIItem arg1){
	}
	
	public void onCalloutBalloonOfPOIItemTouched(MapView arg0, MapPOIItem arg1)
	{
		try{
			// Looks the entry up by the tag set in setMarker; a stale or out-of-range index throws
			// and is only logged.
			MapDeviceData data = (MapDeviceData)Common.mapDeviceList.get(arg1.getTag());
			
			//정보 보기 버튼 타입
			String deviceName = "";
			String infoBtnText = "";
			
			// Any count other than exactly one is treated as a cluster.
			if(data.getDeviceCount() == 1){
				deviceName = data.getDeviceName();
				infoBtnText = getString(R.string.btn_view_info);
			}else{
				deviceName = String.format("Collection (%d)", data.getDeviceCount());
				// At or below Constant.DAUM_MAX_ZOOM the second button reads btn_view_all, above
				// it btn_view_co.
				infoBtnText = (mapView.getZoomLevel() <= Constant.DAUM_MAX_ZOOM) ? getString(R.string.btn_view_all) : getString(R.string.btn_view_co);
			}
			
	    	Toast.makeText(this, deviceName, Toast.LENGTH_SHORT).show();
			
			//지도 하단 버튼 클릭 다이얼로그
			final String[] btnList = {"Street View", infoBtnText};
			
			//대화상자 생성
			AlertDialog.Builder MsgBoxBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			
			//대화상자 세팅
			MsgBoxBuilder.setTitle(deviceName);
			// Item 0 is Street View and item 1 the info button; DaumMapDeviceActionListener
			// receives the touched entry.
			MsgBoxBuilder.setItems(btnList, new DaumMapDeviceActionListener(this, data));
			MsgBoxBuilder.setNegativeButton(R.string.btn_close, null);
		 
			//대화상자 출력
		    MsgBoxBuilder.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void onDraggablePOIItemMoved(MapView arg0, MapPOIItem arg1, MapPoint arg2) 
	{
	}
	public void onMapViewDoubleTapped(MapView arg0, MapPoint arg1){
	}
	public void onMapViewLongPressed(MapView arg0, MapPoint arg1){
	}
	public void onMapViewSingleTapped(MapView mapview, MapPoint mappoint){
	}
	public void onDaumMapOpenAPIKeyAuthenticationResult(MapView arg0, int arg1, String arg2){
	}
}
