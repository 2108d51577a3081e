/*
 * Runs a text search for devices off the UI thread and hands the results to the screen.
 * onPreExecute shows a non-cancelable spinner, hides the keyboard and switches to the device tab.
 * doInBackground queries the server and parses the XML reply into the task's own devices list and
 * activity.deviceTotal. onPostExecute posts SearchDeviceFinishRunnable 100 ms later, and that
 * runnable copies the list into the activity and dismisses the spinner. Only that runnable touches
 * the activity's list, but deviceTotal is written here during the background step.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class SearchDeviceTask extends AsyncTask<Void, Void, Void> {
    final SearchActivity activity;
    /**
     * Holds the last server reply. If the request throws, it keeps this initial value, and the
     * finish runnable still passes it to errorView.
     */
    String response = "";
    protected ProgressDialog progressDialog;
    /**
     * Results are collected here in the background, apart from activity.devices, so the displayed
     * list is replaced only by the finish runnable.
     */
    ArrayList<DeviceData> devices = new ArrayList<DeviceData>();

    SearchDeviceTask(SearchActivity parent) {
        this.activity = parent;
    }

    protected Void searchDevices(@SuppressWarnings("unused") Void... arg0) {
        // do in background
        try {
            // When no current position is known, the search is centered on the KETI_LAT and
            // KETI_LONG constants.
            Location cPos = MapWrapper.getCurrentPos();
            double lat = (cPos != null) ? cPos.getLatitude() : Constant.KETI_LAT;
            double lng = (cPos != null) ? cPos.getLongitude() : Constant.KETI_LONG;
            // Locale.US keeps a dot as the decimal separator in the %f coordinates. In a
            // comma-decimal locale, loc=37.500000,127.000000 would otherwise become
            // loc=37,500000,127,000000. devicePage is sent as the start index with 24 rows per
            // page, and alive is 1 or 0 from the stored flag.
            String parameter = String.format(Locale.US, "&loc=%f,%f&start_index=%d&count_per_page=24&alive=%d", lat, lng, activity.devicePage, DataManager.getAliveFlag(activity) ? 1 : 0);
            List<IotParam> listParams = new ArrayList<IotParam>();
            listParams.add(new IotParam("search_text",
                    activity.searchInput.getText().toString(), true));
            // If this call throws, the outer catch skips parsing, which leaves devices empty and
            // deviceTotal unchanged from before.
            this.response = ConnectionManager.getServerDataWithOption(null, "/Mobius?division=searchDevice&function=searchText", parameter, listParams,
                    1, false);
            InputStream is = null;
            try {
                // Reset before parsing, so a reply that fails to parse reports zero results
                // instead of the previous search's total.
                activity.deviceTotal = 0;
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                is = new ByteArrayInputStream(this.response.getBytes());
                Document doc = docBuilder.parse(is);
                NodeList nodeList = doc.getElementsByTagName("mobius");
                // Every mobius element is read; if there are several, their devices accumulate and
                // the last total_list_count wins.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    try {
                        String sTotalCount = DataManager.getElementXMLData(element, "total_list_count");
                        activity.deviceTotal = DataManager.getIntValue(sTotalCount, 0);

                        NodeList subNodeList = element.getElementsByTagName("device");
                        for (int j = 0; j < subNodeList.getLength(); j++) {
                            Element subElement = (Element) subNodeList.item(j);
                            // Each device is built inside its own try, so a bad entry is skipped
                            // without losing the others, for example a non-numeric lat that makes
                            // Double.valueOf throw.
                            try {
                                String sAlive = DataManager.getElementXMLData(subElement, "alive");
                                String sDeviceCode = DataManager.getElementXMLData(subElement, "device_id");
                                String sDeviceName = DataManager.getElementXMLData(subElement, "device_name");
                                String sTypeName = DataManager.getElementXMLData(subElement, "device_type");
                                String sModelName = DataManager.getElementXMLData(subElement, "device_model_name");
                                String sDeviceIcon = DataManager.getElementXMLData(subElement, "device_icon");
                                String sLatitude = DataManager.getElementXMLData(subElement, "lat");
                                String sLongitude = DataManager.getElementXMLData(subElement, "lng");
                                String sAddress = DataManager.getElementXMLData(subElement, "addr");
                                String sDistance = DataManager.getElementXMLData(subElement, "distance");
                                String sDiscoveryYn = DataManager.getElementXMLData(subElement, "discovery_yn");
                                DeviceData deviceData = new DeviceData(sAlive.equals("1"), sDeviceCode, sDeviceName, sTypeName, sModelName,
                                        sDeviceIcon, Double.valueOf(sLatitude), Double.valueOf(sLongitude), sAddress, sDistance);
                                // Only a discovery_yn of n or N clears the search flag; any other
                                // value leaves DeviceData as constructed.
                                if (sDiscoveryYn.equalsIgnoreCase("n")) {
                                    deviceData.setIsSearch(false);
                                }
                                // The favorite button state comes from matching device_id against
                                // the shared favorites list: a match shows AddOK, and anything
                                // else shows Add.
                                if (DataManager.isExistFavoriteDevice(sDeviceCode, Common.favoriteDeviceArray)) {
                                    deviceData.setBtnType(FavoriteAction.AddOK);
                                } else {
                                    deviceData.setBtnType(FavoriteAction.Add);
                                }
                                devices.add(deviceData);
                                System.gc();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the UI update through Constant.mHandler 100 ms later instead of directly in this
     * callback.
     */
    protected void onSearchDevicesFinished(Void result) {
        super.onPostExecute(result);
        // Hide progress
        Constant.mHandler.postDelayed(new SearchDeviceFinishRunnable(this), 100);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return searchDevices(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSearchDevicesFinished(result);
    }

    @Override
    protected void onPreExecute() {
        // Show progress
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.waiting));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Hide keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);

        // Toggle tabs
        activity.topicTabIcon.setVisibility(View.VISIBLE);
        activity.resultCountText.setVisibility(View.VISIBLE);
        activity.deviceTabIcon.setImageResource(R.drawable.nav_title_1);
        activity.deviceList.setVisibility(View.VISIBLE);
        activity.topicList.setVisibility(View.GONE);
    }

}
