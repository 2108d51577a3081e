/*
 * Fetches, in the background, the devices inside a rectangle from the server's searchDevice
 * location_collection call and refills Common.mapDeviceList from the XML reply. Parameters arrive
 * as strings: the map provider id, then two lat/lng pairs. The alive filter comes from saved
 * settings. Whether or not the fetch succeeds, MapDeviceMarkerUpdater is posted on the shared
 * handler 100 ms after the task ends. The parse loop stops early when Common.mapDeviceListTask is
 * null or cancelled, so that field has to hold the running task.
 */
package com.fenrolia.iot_browser;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//任意のマップしたデバイスリストの取得
public class MapDeviceListTask extends AsyncTask<String, String, String> {
	int mapid = MapProvider.GoogleMap.getValue();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		// 値の取り出し
		mapid = Integer.valueOf(params[0]);
		double lat1 = Double.valueOf(params[1]);
		double lng1 = Double.valueOf(params[2]);
		double lat2 = Double.valueOf(params[3]);
		double lng2 = Double.valueOf(params[4]);

		String responseText = "";
		
		try {
			//파라미터 몹비우스를 통해서 디바이스 검색
			String addparam = String.format(Locale.US, "&ir_lt=%f,%f&ir_rb=%f,%f&alive=%d",
					lat1, lng1, lat2, lng2,
					DataManager.getAliveFlag(Common.currContext) ? 1 : 0);
			responseText = ConnectionManager.getServerDataWithOption(Common.currContext,
					"/Mobius?division=searchDevice&function=location_collection",
					addparam, null, 1, false);  //mobius 서버 호출 
		} catch (Exception e) {
			e.printStackTrace();
			// A request failure returns before the shared list is cleared, so its old entries
			// remain.
			return "";
		}

		//몹비우스로 받아온 노드값을 변환(Parsing)
		InputStream inputStream;
		try {
			// Cleared before parsing, so a later parse failure leaves the list empty or only
			// partly filled.
			Common.mapDeviceList.clear();

			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			//외부 엔티티 차단(지원하지 않는 파서는 무시)
			try {
				builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			// getBytes uses the platform's default charset to turn the reply back into bytes.
			inputStream = new ByteArrayInputStream(responseText.getBytes());
			Document xmlDoc = builder.parse(inputStream);
			
			NodeList xmlNodeList = xmlDoc.getElementsByTagName("mobius");
			for (int j = 0; j < xmlNodeList.getLength(); j++) {
				// Cancellation is checked once per mobius element, not once per device.
				if (Common.mapDeviceListTask == null)
					break;
				else if (Common.mapDeviceListTask.isCancelled())
					break;
								
				try {					
					Element topElement = (Element) xmlNodeList.item(j);
					NodeList nodeList = topElement.getElementsByTagName("device_collection");
					for (int i = 0; i < nodeList.getLength(); i++) {
						try {
							Element element = (Element)nodeList.item(i);
							String base_lt = DataManager.getElementXMLData(element, "base_lt");
							String base_rb = DataManager.getElementXMLData(element, "base_rb");
							String device_count = DataManager.getElementXMLData(element, "device_count");
							String device_id = DataManager.getElementXMLData(element, "device_id");
							String device_name = DataManager.getElementXMLData(element, "device_name");
							String device_type = DataManager.getElementXMLData(element, "device_type");
							String device_model_name = DataManager.getElementXMLData(element, "device_model_name");
							String alive = DataManager.getElementXMLData(element, "alive");
							String device_icon = DataManager.getElementXMLData(element, "device_icon");
							String lat = DataManager.getElementXMLData(element, "lat");
							String lng = DataManager.getElementXMLData(element, "lng");
							
							// base_lt and base_rb are lat,lng text, so " 37.5, 127.0" gives 37.5
							// and 127.0 after trim. A missing field, a missing comma or a bad
							// number throws and drops only this device.
							String[] arr_base_lt = base_lt.split(",");
							String[] arr_base_rb = base_rb.split(",");
								
							MapDeviceData mapDeviceData = new MapDeviceData(
								Double.valueOf(arr_base_lt[0].trim()),
								Double.valueOf(arr_base_lt[1].trim()),
								Double.valueOf(arr_base_rb[0].trim()),
								Double.valueOf(arr_base_rb[1].trim()),
								DataManager.getIntValue(device_count, 0),
								device_id, device_name, device_type, device_model_name,
								alive.equals("1"), device_icon, Double.valueOf(lat.trim()),
								Double.valueOf(lng.trim()));

							Common.mapDeviceList.add(mapDeviceData);
							System.gc();							
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
					System.gc();					
				} catch(Exception e) {
					e.printStackTrace();
				}
			}			
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		// The raw reply is returned; onPostExecute does not read it.
		return responseText;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// Marker updating is deferred 100 ms through the shared handler, and runs after failures
		// too.
		Constant.mHandler.postDelayed(new MapDeviceMarkerUpdater(this), 100);
	}	
}
