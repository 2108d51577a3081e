/*
 * Shows the details of one device whose id arrives in the deviceID intent extra. onCreate starts
 * DeviceInfoLoadTask with this activity, and the string fields, empty at first, are what the
 * favorite, app list and map actions read. A favorite tap opens a remove or an add confirmation,
 * depending on whether the id is already in Common.favoriteDeviceArray. The app list and map
 * buttons pass the id and other fields on to ActivityChangeTask and MapWrapper.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

public class DeviceInfoActivity extends Activity 
{
	/**
	 * Becomes null in onCreate if the intent has no deviceID extra, since getStringExtra returns
	 * null then.
	 */
	String deviceId = "";
	String alive = "";
	String deviceName = "";
	String modelName = "";
	String deviceIcon = "";
	String latText = "";
	String lngText = "";
	String addr = "";
	String addrEtc = "";
	String deviceImageLink = "";
	String height = "";
	String deviceApis = "";
	String deviceServices = "";
	String keyword = "";
	String memo = "";
	/**
	 * Compared case-insensitively with n in onViewMap; any other value keeps the device marked as
	 * a search result.
	 */
	String searchFlag = "";
	ImageLoader imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_device_info);
		
		//클릭한 device id
		deviceId = getIntent().getStringExtra("deviceID");
		
		//Image Loader
		imageLoader = new ImageLoader(this);
		
		//디바이스 정보
		getDeviceInfo();
	}
	
	//디바이스 정보 조회
	public void getDeviceInfo()
	{
		// Loads asynchronously, so the button handlers below can run while the fields still hold
		// their empty defaults.
		new DeviceInfoLoadTask(this).execute();
	}
	
	//디바이스 즐겨찾기
	public void onAddBtn(View view)
	{
		//이미 즐겨찾기에 등록 되있으면
		if(DataManager.isExistFavoriteDevice(deviceId, Common.favoriteDeviceArray)){
			// Already a favorite: the confirmation offers removal through FavoriteRemoveListener,
			// which is given this activity.
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
	    	.setTitle(R.string.title_delete_confirm)
	    	.setMessage(R.string.content_delete_favorite)
			.setPositiveButton(R.string.btn_remove, new FavoriteRemoveListener(this))
			.setNegativeButton(R.string.btn_close, null)
	    	.show();
		}else{
			// Not yet a favorite: the confirmation offers adding through
			// FavoriteDeviceAddListener.
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle(R.string.title_add_confirm)
					.setMessage(R.string.content_add_favorite)
					.setPositiveButton(R.string.btn_add, new FavoriteDeviceAddListener(this))
					.setNegativeButton(R.string.btn_close, null)
					.show();			
		}
	}
	
	public void onViewAppList(View view)
	{
		//디바이스에 설치된 어플 리스트
		Common.currContext = this;
		// Arguments are the app list screen code, the device id and the device name.
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_APP_LIST), deviceId, deviceName);
	}
	
	public void onViewMap(View view)
	{
		// Until a load fills latText and lngText there is no place to show. alive "1" is true and
		// any other value is false.
		if (latText.length() == 0 || lngText.length() == 0) return;
		// Double.valueOf throws NumberFormatException on non-numeric text; device type and
		// distance are passed as empty strings.
		DeviceData deviceData = new DeviceData(alive.equals("1") ? true : false, deviceId, deviceName, "", modelName, deviceIcon, Double.valueOf(latText), Double.valueOf(lngText), addr, "");
		if(searchFlag.equalsIgnoreCase("n")){
			deviceData.setIsSearch(false);
		}
		
		MapWrapper.getMapOneDevice(this, deviceData);
	}
	
	public void onBackBtn(View view)
	{
		finish();
	}
}
