package com.fenrolia.iot_browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPOIItem.ImageOffset;
import net.daum.mf.map.api.MapPOIItem.MarkerType;
import net.daum.mf.map.api.MapPOIItem.ShowAnimationType;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;
import net.daum.mf.map.api.MapView.MapViewEventListener;
import net.daum.mf.map.api.MapView.OpenAPIKeyAuthenticationResultListener;
import net.daum.mf.map.api.MapView.POIItemEventListener;

/**
 * Map showing only Common.deviceData as a single marker. Refresh and list buttons do nothing here.
 */
public class DaumMapOneDeviceActivity extends Activity 
										implements MapViewEventListener, 
												   POIItemEventListener,
												   OpenAPIKeyAuthenticationResultListener
{
	private MapView mapView;
	private FrameLayout contentLayout;
	private ImageView overlayView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_device_map);
		
		//상단 타이틀 : 디바이스 지도
		((TextView)findViewById(R.id.textTitle)).setText(R.string.title_map_view);
		contentLayout = (FrameLayout)findViewById(R.id.content_frame);  
		overlayView = (ImageView)findViewById(R.id.map_overlay);
		// This screen does not use the content frame and overlay of the shared layout.
		contentLayout.setVisibility(View.INVISIBLE);
		overlayView.setVisibility(View.GONE);
		
		//AR 버튼 숨김
		findViewById(R.id.btnAR).setVisibility(View.GONE);
		
		mapView = (MapView) this.findViewById(R.id.daummapView);
		mapView.setDaumMapApiKey("YOUR_DAUM_MAP_API_KEY");
		mapView.setOpenAPIKeyAuthenticationResultListener(this);
		mapView.setMapViewEventListener(this);
		mapView.setPOIItemEventListener(this);
	}
	
	//지도 새로고침 버튼 클릭 이벤트
	public void onCurrBtn(View view)
	{
	}
	
	//목록보기 버튼 클릭 이벤트
	public void onViewList(View view)
	{
	}
	
	//뒤로가기 버튼 클릭 이벤트
	public void onBackBtn(View view)
	{
		finish();
	}
	
	//지도 및 마커 초기화
	public void onMapViewInitialized(MapView arg0) 
	{
		int zoom = Constant.DAUM_INIT_ZOOM;
		try{			
			zoom = (int)DataManager.getMapZoom(this, MapProvider.DaumMap, Constant.DAUM_INIT_ZOOM);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The stored zoom is applied, or 3 when reading it fails.
		arg0.setZoomLevel(zoom, false);
		
		//가장 최신 디바이스 데이터가 중심 좌표가 되도록 한다
		if(Common.deviceData != null){
			// Centers on the device, then draws its marker. When there is no device, the saved
			// coordinates are used and no marker is drawn.
			setCurrentPosition(Common.deviceData.getLat(), Common.deviceData.getLng(), true);
			//마커 설정
		    setMarker();
        }else{
	    	//Google 지도 값을 공통으로 사용한다, Default : 판교
		    setCurrentPosition(DataManager.getMapLat(this, Constant.KETI_LAT), DataManager.getMapLng(this, Constant.KETI_LONG), true);
        }
	}
	
	public void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel) 
	{
		Log.d("DaumMap", String.format(">>>>>>>>>> change Zoom Level : %d", zoomLevel));
		
		//지도 업데이트
		net.daum.mf.map.api.MapPoint.GeoCoordinate mapCenter = mapView.getMapCenterPoint().getMapPointGeoCoord();
		// Passes false because the map is already at this center; only the saved position is
		// updated.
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
    private void setCurrentPosition(double lat, double lng, boolean doTrans) 
    {
    	//좌표 이동시에만 동작
    	if(doTrans){
    		//지도 중심점 세팅
       		mapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(lat, lng), false);
       		Log.d("DaumMap", "setCurrentPos [" + String.valueOf(lat) + "," + String.valueOf(lng) + "]");
    	}
    	
		//위치는 Google 지도와 공통으로 사용한다, Default : 판교
	    DataManager.saveMapData(this, MapProvider.DaumMap, lat, lng, mapView.getZoomLevel());
	}
	
	//마커 설정
	public void setMarker()
	{
		//지도 기존 마커 삭제
		mapView.removeAllPOIItems();
		
		try{
			// Common.deviceData is read at draw time. An exception from it is caught and no marker
			// is added.
			DeviceData data = Common.deviceData;
			
			//마커 생성
			MapPOIItem marker = new MapPOIItem();
			
			marker.setItemName(data.getDeviceName());
			marker.setMapPoint(net.daum.mf.map.api.MapPoint.mapPointWithGeoCoord(data.getLat(), data.getLng()));
			marker.setMarkerType(MarkerType.CustomImage);    //커스텀 마커
			marker.setShowAnimationType(ShowAnimationType.NoAnimation);
			//커스텀 마커 이미지
			marker.setCustomImageResourceId(R.drawable.map_device_icon);
		    //픽셀 x,y 
		    marker.setCustomImageAnchorPointOffset(new ImageOffset(25, 0));										// 마커 이미지중 기준이 되는 위치(앵커포인트) 지정 - 마커 이미지 좌측 상단 기준 x, y 픽셀 위치
		    marker.setShowCalloutBalloonOnTouch(true);		//마커의 말풍선 클릭 유무	
			// The tag is always 0. The balloon handler reads Common.deviceData directly rather
			// than using the tag.
			marker.setTag(0);									//마커의 태그 -> map list index 전달

			mapView.addPOIItem(marker);
		}catch(Exception e){
			e.printStackTrace();
		}
    }
	
	//마커 이벤트
	public void onPOIItemSelected(MapView arg0, MapPOIItem arg1){
	}
	
	public void onCalloutBalloonOfPOIItemTouched(MapView arg0, MapPOIItem arg1)
	{
		try{
			//정보 보기 버튼 타입
			String deviceName = Common.deviceData.getDeviceName();
			String infoBtnText = getString(R.string.btn_view_info);
			
	    	// The device name is shown as a toast before the dialog opens.
	    	Toast.makeText(this, deviceName, Toast.LENGTH_SHORT).show();
			
			//지도 하단 버튼 클릭 다이얼로그
			final String[] btnList = {"Street View"};
			
			//대화상자 생성
			AlertDialog.Builder MsgBoxBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			
			//대화상자 세팅
			MsgBoxBuilder.setTitle(deviceName);
			// The dialog has a single item, Street View at position 0.
			MsgBoxBuilder.setItems(btnList, new DaumOneDeviceActionListener(this));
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
