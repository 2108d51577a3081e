/*
 * Loads one device's details from the server in the background, parses the XML reply and copies
 * each device field into fields of the owning DeviceInfoActivity. onPreExecute shows a blocking
 * spinner, doInBackground fetches and parses, and onPostExecute posts a DeviceInfoUpdater on
 * Constant.mHandler. That updater reads the activity fields and this task's response and
 * progressDialog. So the dialog must already exist from onPreExecute by the time the updater runs,
 * because it is what dismisses it.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DeviceInfoLoadTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog = null;

    final DeviceInfoActivity activity;
    /**
     * Starts empty so that if the request throws, the updater still receives a non-null string to
     * pass to errorView.
     */
    String response = "";

    DeviceInfoLoadTask(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The device ID goes in as the path segment; for deviceId "abc" this gives
            // "/Mobius/abc?division=device&function=info".
            String urlStr = String.format("/Mobius/%s?division=device&function=info", activity.deviceId);
            response = ConnectionManager.getServerDataWithOption(activity, urlStr, "", null, 1, false);
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset, so the parser reads the reply in
                // that encoding.
                InputStream inputStream = new ByteArrayInputStream(response.getBytes());
                Document document = builder.parse(inputStream);
                NodeList mobiusNodes = document.getElementsByTagName("mobius");
                for (int i = 0; i < mobiusNodes.getLength(); i++) {
                    Element mobiusElement = (Element) mobiusNodes.item(i);
                    try {
                        NodeList deviceNodes = mobiusElement.getElementsByTagName("device");
                        Element deviceElement;
                        // Every device element overwrites the same activity fields, so with
                        // several devices the last one wins; with none, the fields keep whatever
                        // values they had before.
                        for (int j = 0; j < deviceNodes.getLength(); j++) {
                            deviceElement = (Element) deviceNodes.item(j);
                            try {
                                // If any lookup throws, the rest of this device's fields are
                                // skipped, but those already assigned stay set.
                                activity.alive = DataManager.getElementXMLData(deviceElement, "alive");
                                activity.deviceName = DataManager.getElementXMLData(deviceElement, "device_name");
                                activity.modelName = DataManager.getElementXMLData(deviceElement, "device_model_name");
                                activity.deviceIcon = DataManager.getElementXMLData(deviceElement, "device_icon");
                                activity.latText = DataManager.getElementXMLData(deviceElement, "lat");
                                activity.lngText = DataManager.getElementXMLData(deviceElement, "lng");
                                activity.addr = DataManager.getElementXMLData(deviceElement, "addr");
                                activity.addrEtc = DataManager.getElementXMLData(deviceElement, "addr_etc");
                                activity.deviceImageLink = DataManager.getElementXMLData(deviceElement, "device_img_link");
                                activity.height = DataManager.getElementXMLData(deviceElement, "height");
                                activity.deviceApis = DataManager.getElementXMLData(deviceElement, "device_apis");
                                activity.deviceServices = DataManager.getElementXMLData(deviceElement, "device_services");
                                activity.keyword = DataManager.getElementXMLData(deviceElement, "keyword");
                                activity.memo = DataManager.getElementXMLData(deviceElement, "description");
                                activity.searchFlag = DataManager.getElementXMLData(deviceElement, "discovery_yn");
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
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // The view update runs as a separate Runnable on the shared handler, 100 ms after the
        // background work ends.
        Constant.mHandler.postDelayed(new DeviceInfoUpdater(this), 100L);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be dismissed by the user, so it stays up until DeviceInfoUpdater
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
