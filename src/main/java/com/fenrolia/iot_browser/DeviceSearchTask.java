/*
 * Fetches one page of devices inside a map rectangle and parses the XML reply into DeviceData
 * objects, then hands them to the UI. onPreExecute shows a blocking spinner. doInBackground runs
 * fetchDevices, which fills responseBody, deviceList and the activity's totalCount. onPostExecute
 * then posts a SearchResultUpdater 100 ms later; it copies deviceList into the activity and
 * dismisses progressDialog. The task's fields are written on the background thread and read on the
 * UI thread after onPostExecute.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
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

class DeviceSearchTask extends AsyncTask {

	DeviceSearchTask(MapDeviceListActivity activity) {
		this.activity = activity;
	}

	final MapDeviceListActivity activity;

	ProgressDialog progressDialog;

	/**
	 * Starts empty, so a failed request still leaves a non-null body for SearchResultUpdater to
	 * pass on.
	 */
	String responseBody = "";

	/**
	 * Filled in the background; SearchResultUpdater copies its contents into the activity's own
	 * list.
	 */
	ArrayList deviceList = new ArrayList();

	protected Void fetchDevices(Void... mapDeviceListVoid) {
		try {
			// Locale.US keeps a dot as the decimal separator whatever the device locale, so a
			// corner at 37.5, 127.0 is sent as "37.500000,127.000000". The corners are the
			// activity's left-top and right-bottom base coordinates, the page size is fixed at 24,
			// and alive is 1 or 0 from the saved flag.
			String query = String.format(Locale.US, "&ir_lt=%f,%f&ir_rb=%f,%f&start_index=%d&count_per_page=24&alive=%d",
					activity.baseLtLat, activity.baseLtLng, activity.baseRbLat,
					activity.baseRbLng, activity.startIndex, DataManager.getAliveFlag(activity) ? 1 : 0);
			responseBody = ConnectionManager.getServerDataWithOption(activity,
					"/Mobius?division=searchDevice&function=location_list", query, null, 1, false);
		} catch (Exception e) {
			// On a failed request nothing is parsed, and deviceList stays empty for the updater.
			e.printStackTrace();
			return null;
		}

		try {
			// Reset before parsing, so a reply with no usable total_list_count reports 0 rather
			// than the previous page's count.
			activity.totalCount = 0;
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// getBytes uses the platform default charset to turn the reply back into bytes for the
			// parser.
			InputStream inputStream = new ByteArrayInputStream(responseBody.getBytes());
			Document document = documentBuilder.parse(inputStream);
			NodeList mobiusNodes = document.getElementsByTagName("mobius");
			for (int i = 0; i < mobiusNodes.getLength(); i++) {
				Element mobiusElement = (Element) mobiusNodes.item(i);
				// Each mobius element is handled in its own try, so one bad element is logged and
				// the others still load.
				try {
					String totalListCount = DataManager.getElementXMLData(mobiusElement, "total_list_count");
					activity.totalCount = DataManager.getIntValue(totalListCount, 0);
					NodeList deviceNodes = mobiusElement.getElementsByTagName("device");
					for (int j = 0; j < deviceNodes.getLength(); j++) {
						Element deviceElement = (Element) deviceNodes.item(j);
						// A per-device try means one bad device is skipped rather than ending the
						// loop; for example, a lat of "abc" makes Double.valueOf throw.
						try {
							boolean hiddenFromSearch;
							String alive = DataManager.getElementXMLData(deviceElement, "alive");
							String deviceId = DataManager.getElementXMLData(deviceElement, "device_id");
							String deviceName = DataManager.getElementXMLData(deviceElement, "device_name");
							String deviceType = DataManager.getElementXMLData(deviceElement, "device_type");
							String modelName = DataManager.getElementXMLData(deviceElement, "device_model_name");
							String deviceIcon = DataManager.getElementXMLData(deviceElement, "device_icon");
							String lat = DataManager.getElementXMLData(deviceElement, "lat");
							String lng = DataManager.getElementXMLData(deviceElement, "lng");
							String addr = DataManager.getElementXMLData(deviceElement, "addr");
							String distance = DataManager.getElementXMLData(deviceElement, "distance");
							// A discovery_yn of "n", in any case, marks the device as hidden from
							// search.
							hiddenFromSearch = DataManager.getElementXMLData(deviceElement, "discovery_yn").equalsIgnoreCase("n");
							String iconUrl = activity.GET_IMAGE_URL(deviceIcon);
							// Only an alive value of exactly "1" counts as alive. The icon name
							// has already been turned into a full image URL by the activity.
							DeviceData deviceData = new DeviceData(alive.equals("1") ? true : false, deviceId, deviceName, deviceType, modelName, iconUrl, Double
									.valueOf(lat), Double.valueOf(lng), addr, distance);
							if (hiddenFromSearch)
								deviceData.setIsSearch(false);
							// The button shows AddOK when the device id is already among
							// Common.favoriteDeviceArray, and Add otherwise.
							if (DataManager.isExistFavoriteDevice(deviceId, Common.favoriteDeviceArray)) {
								deviceData.setBtnType(FavoriteAction.AddOK);
							} else {
								deviceData.setBtnType(FavoriteAction.Add);
							}
							deviceList.add(deviceData);
							System.gc();
						} catch (Exception exception2) {
							exception2.printStackTrace();
						}
					}

					System.gc();
				} catch (Exception exception) {
					exception.printStackTrace();
				}

			}

			inputStream.close();
			return null;

		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
		return null;
	}

	protected void onSearchFinished(Void result) {
		super.onPostExecute(result);
		// Runs on the UI thread; the actual list update is deferred 100 ms through the shared
		// handler.
		Constant.mHandler.postDelayed(new SearchResultUpdater(this), 100L);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		return fetchDevices();
	}

	@Override
	protected void onPostExecute(Object result) {
		onSearchFinished((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
