/*
 * Loads one page of a topic's devices near the user's position, parses the XML reply into
 * DeviceData objects and hands them to the UI through DeviceListRefresher. onPreExecute shows a
 * blocking spinner, doInBackground runs loadDevices, and onPostExecute posts the refresher 100 ms
 * later. Parsed devices stay in this task's own deviceList until the refresher copies them on the
 * UI thread. totalCount, by contrast, is written onto the activity directly from the background
 * thread.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// 장치 목록 로드를 위한 Task 객체
// Load task class
class DeviceListTask extends AsyncTask<Void, Void, Void>{
	final DeviceListActivity activity;
	
	ProgressDialog progressDialog;
	String response = "";
	/**
	 * Raw list filled only by loadDevices with DeviceData entries; DeviceListRefresher reads it.
	 */
	ArrayList deviceList = new ArrayList();
	
	DeviceListTask(DeviceListActivity activity){
		this.activity = activity;
	}
	
	protected Void loadDevices(Void... params){
		try {
			// 위치 정보 설정
			Location loc = MapWrapper.getCurrentPos();
			// Constant.KETI_LAT and KETI_LONG are used when MapWrapper has no current position.
			double lat = Constant.KETI_LAT;
			double lng = Constant.KETI_LONG;

			if (loc != null) {
				lat = loc.getLatitude();
				lng = loc.getLongitude();
			}

			// Locale.US keeps the decimal point a dot. For example, lat 37.5, lng 127.0,
			// startIndex 0 and alive on give
			// &loc=37.500000,127.000000&start_index=0&count_per_page=24&alive=1. Page size is
			// fixed at 24.
			String queryString = String.format(Locale.US, "&loc=%f,%f&start_index=%d&count_per_page=24&alive=%d", lat, lng, activity.startIndex, DataManager.getAliveFlag(activity) ? 1 : 0);

			// 서버에서 데이터 수신
			response = ConnectionManager.getServerDataWithOption(activity, "/Mobius/" + activity.topicCode + "?division=topic&function=device", queryString, null, 1, false);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		try {
			// Reset before parsing so a failed reply reports zero rather than the previous count.
			activity.totalCount = 0;

			// 수신한 정보가 XML 형식이므로 각 항목별로 적합하게 처리하기 위해 DOM 구조를 객채화해야 함
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			
			// XML 문자열을 읽기 위해 Stream 객채 생성
			InputStream inputStream = new ByteArrayInputStream(response.getBytes());
			Document doc = documentBuilder.parse(inputStream);

			NodeList mobiusNode = doc.getElementsByTagName("mobius");

			for (int i = 0; i < mobiusNode.getLength(); i++) {
				Element mobiusElement = (Element) mobiusNode.item(i);
				try {
					String totalListCount = DataManager.getElementXMLData(mobiusElement, "total_list_count");
					// With several mobius elements, the last one's count is kept.
					this.activity.totalCount = DataManager.getIntValue(totalListCount, 0);
					NodeList deviceNodes = mobiusElement.getElementsByTagName("device");
					
					for (int j = 0; j < deviceNodes.getLength(); j++) {
						Element deviceElement = (Element) deviceNodes.item(j);
						// A device whose lat or lng Double.valueOf cannot parse throws here and is
						// skipped on its own; the rest of the page still loads.
						try{
							String alive = DataManager.getElementXMLData(deviceElement, "alive");
							String deviceIdent = DataManager.getElementXMLData(deviceElement, "device_id");
							String deviceName = DataManager.getElementXMLData(deviceElement, "device_name");
							String deviceType = DataManager.getElementXMLData(deviceElement, "device_type");
							String deviceModelName = DataManager.getElementXMLData(deviceElement, "device_model_name");
							String deviceIcon = DataManager.getElementXMLData(deviceElement, "device_icon");
							String deviceLat = DataManager.getElementXMLData(deviceElement, "lat");
							String deviceLng = DataManager.getElementXMLData(deviceElement, "lng");
							String deviceAddr = DataManager.getElementXMLData(deviceElement, "addr");
							String deviceDistance = DataManager.getElementXMLData(deviceElement, "distance");
							String deviceDiscovery = DataManager.getElementXMLData(deviceElement, "discovery_yn");

							deviceIcon = Constant.GET_IMAGE_URL(deviceIcon);

							// alive is true only for exactly "1".
							DeviceData device = new DeviceData(alive.equals("1"), deviceIdent,
									deviceName, deviceType, deviceModelName, deviceIcon, Double.valueOf(deviceLat), Double.valueOf(deviceLng), deviceAddr, deviceDistance);
							// Only a discovery value of n or N clears the search flag; any other
							// value leaves DeviceData's default.
							if(deviceDiscovery.equalsIgnoreCase("n")){
								device.setIsSearch(false);
							}

							// The button state shows whether the device ID is already in the
							// global favorite list.
							if (DataManager.isExistFavoriteDevice(deviceIdent, Common.favoriteDeviceArray)) {
								device.setBtnType(FavoriteAction.AddOK);
							} else {
								device.setBtnType(FavoriteAction.Add);
							}

							deviceList.add(device);

							System.gc();
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
					System.gc();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			inputStream.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Always null; the filled deviceList, not the return value, carries the result.
		return null;
	}
	
	protected void showDevices(Void param){
		super.onPostExecute(param);
		
		// The 100 ms delayed post hands all UI changes to DeviceListRefresher, which needs
		// progressDialog from onPreExecute.
		Constant.mHandler.postDelayed(new DeviceListRefresher(this), 100L);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadDevices(params);
	}

	@Override
	protected void onPostExecute(Void param) {
		showDevices(param);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created on the UI thread before loading starts; DeviceListRefresher dismisses it.
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage(this.activity.getString(R.string.DEFAULT_LOADING));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
