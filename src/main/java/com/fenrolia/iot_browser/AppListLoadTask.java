/*
 * Fetches one page of a device's apps from the server in the background and parses the XML into
 * AppListData entries. For each entry it decodes the download URL, picks a store label, and picks
 * a button type: Web, Run if the package is on the device, or Install otherwise. Parsing fills
 * only the task's own apps list and the activity's total. A delayed AppListUpdateRunnable then
 * copies that list into the activity on the UI thread and dismisses the spinner shown in
 * onPreExecute.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import net.iharder.Base64;

class AppListLoadTask extends AsyncTask<Void, Void, Void> {
    final AppListActivity activity;
    ProgressDialog progressDialog;
    /**
     * Kept on the task so AppListUpdateRunnable can hand the raw response to
     * ConnectionManager.errorView after the load.
     */
    String responseXml = "";
    /**
     * Filled on the worker thread only; the activity's own list is touched later, on the UI
     * thread.
     */
    ArrayList apps = new ArrayList();

    AppListLoadTask(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    protected Void loadApps(Void... params) {
        try {
            // The activity's page is sent as start_index with 24 items per page. If the request
            // throws, the method returns early, so the task's apps list stays empty and the
            // activity's total keeps its previous value, yet onPostExecute still posts the update.
            this.responseXml = ConnectionManager.getServerDataWithOption(this.activity, "/Mobius/" + this.activity.deviceId + "?division=device&function=app", String.format("&start_index=%d&count_per_page=24&os_type=android", this.activity.page), null, 1, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Reset first so that a response that fails to parse reports zero items instead of the
            // previous page's count.
            this.activity.total = 0;
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputStream stream = new ByteArrayInputStream(this.responseXml.getBytes());
            // Each mobius element overwrites total, so if several are present the last one's count
            // wins.
            NodeList mobiuses = builder.parse(stream).getElementsByTagName("mobius");
            int i = 0;
            while (i < mobiuses.getLength()) {
                Element mobius = (Element) mobiuses.item(i);
                // This catch covers a single mobius block, so a bad block skips only its own apps
                // and the loop goes on.
                try {
                    this.activity.total = DataManager.getIntValue(DataManager.getElementXMLData(mobius, "total_list_count"), 0);
                    NodeList apps = mobius.getElementsByTagName("app");
                    int j = 0;
                    while (j < apps.getLength()) {
                        Element app = (Element) apps.item(j);
                        // This catch covers a single app element, so a malformed entry is dropped
                        // and the following apps are still added.
                        try {
                            String appID = DataManager.getElementXMLData(app, "app_id");
                            String appIcon = DataManager.getElementXMLData(app, "app_icon_image");
                            String appName = DataManager.getElementXMLData(app, "app_name");
                            String appPrice = DataManager.getElementXMLData(app, "app_price");
                            String appRanking = DataManager.getElementXMLData(app, "app_ranking");
                            String appDwnldCnt = DataManager.getElementXMLData(app, "app_download_count");
                            String appPcName = DataManager.getElementXMLData(app, "app_package_name");
                            String appVersion = DataManager.getElementXMLData(app, "app_version");
                            String appCustomScheme = DataManager.getElementXMLData(app, "app_custom_scheme");
                            String appDwnldUrl = DataManager.getElementXMLData(app, "app_download_url");
                            String appStoreType = DataManager.getElementXMLData(app, "store_type");
                            String storeName = DataManager.getElementXMLData(app, "store_name");
                            // If either decoding step throws, urlString keeps whatever it held at
                            // that point and the app is still listed.
                            String urlString = "";
                            // The download URL arrives Base64 encoded and then URL encoded
                            try {
                                urlString = new String(Base64.decode(appDwnldUrl), "UTF-8");
                                urlString = URLDecoder.decode(urlString, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String iconUrl = Constant.GET_IMAGE_URL(appIcon);
                            Log.d("AppList", "app Icon URL : " + iconUrl);
                            AppListData userApp = new AppListData(appID, iconUrl, appName, appPrice, DataManager.getIntValue(appRanking, 0), appDwnldCnt, appPcName, appVersion, appCustomScheme, urlString, appStoreType);
                            // Web entries get the localized web label and the Web button without
                            // any package check.
                            if (userApp.getAppStoreType().equalsIgnoreCase("web")) {
                                userApp.setStoreType(this.activity.getString(R.string.launch_type_btn_web));
                                userApp.setAppBtnType(LaunchType.Web);
                            } else {
                                // For link entries the label is the store_name element; any other
                                // store type is shown as its raw store_type value.
                                if (userApp.getAppStoreType().equalsIgnoreCase("link")) {
                                    userApp.setStoreType(storeName);
                                } else {
                                    userApp.setStoreType(userApp.getAppStoreType());
                                }
                                boolean isAppInstalled;
                                try {
                                    // getPackageInfo throws when the package is not known to the
                                    // package manager, which is what sends control to the Install
                                    // branch.
                                    this.activity.getPackageManager().getPackageInfo(userApp.getAppPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                                    isAppInstalled = true;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    isAppInstalled = false;
                                }
                                if (isAppInstalled) {
                                    userApp.setAppBtnType(LaunchType.Run);
                                } else {
                                    userApp.setAppBtnType(LaunchType.Install);
                                }
                            }
                            // Added only to the task's list; the activity's list is replaced in
                            // AppListUpdateRunnable.
                            this.apps.add(userApp);
                            System.gc();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        j++;
                    }
                    System.gc();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                i++;
            }
            stream.close();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after loadApps and hands the result to AppListUpdateRunnable through
     * Constant.mHandler, 100 ms later.
     */
    protected void showApps(Void result) {
        super.onPostExecute(result);
        Constant.mHandler.postDelayed(new AppListUpdateRunnable(this), 100);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on the worker thread; the Void result is always null.
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showApps(result);
    }

    /**
     * Runs on the UI thread before the download. The spinner cannot be cancelled by the user and
     * is closed only by AppListUpdateRunnable.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getString(R.string.loading_));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        this.activity.titleView.setText(this.activity.deviceName);
    }
}
