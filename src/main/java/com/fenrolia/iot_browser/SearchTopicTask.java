/*
 * Runs a text search for topics off the UI thread, in the same three steps as the device search.
 * onPreExecute shows a non-cancelable spinner, hides the keyboard and switches to the topic tab.
 * doInBackground fetches the XML reply and parses it into the task's topics list and
 * activity.topicTotal. onPostExecute posts SearchTopicFinishRunnable, which swaps the list into
 * the activity and dismisses the spinner.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class SearchTopicTask extends AsyncTask<Void, Void, Void> {
    final SearchActivity activity;
    /**
     * Holds the reply for the finish runnable's errorView call; it keeps its initial value if the
     * request throws.
     */
    String response = "";
    protected ProgressDialog progressDialog;
    /**
     * Parsed topics stay here until the finish runnable copies them, so the shown list changes
     * only when that runnable runs.
     */
    ArrayList<TopicData> topics = new ArrayList<TopicData>();

    SearchTopicTask(SearchActivity parent) {
        this.activity = parent;
    }

    protected Void searchTopics(@SuppressWarnings("unused") Void... arg0) {
        // do in background
        try {
            // Unlike the device search, no location or alive filter is sent; topicPage is the
            // start index and 24 rows are requested.
            String parameter = String.format("&start_index=%d&count_per_page=24", activity.topicPage);
            List<IotParam> listParams = new ArrayList<IotParam>();
            listParams.add(new IotParam("search_text",
                    activity.searchInput.getText().toString(), true));
            // Here the activity is passed as the first argument, where the device search passes
            // null. Any exception skips parsing and leaves topics empty.
            this.response = ConnectionManager.getServerDataWithOption(activity, "/Mobius?division=searchTopic&function=searchText", parameter, listParams,
                    1, false);
            InputStream is = null;
            try {
                // Zeroed first, so a reply that fails to parse shows no total instead of the
                // previous one.
                activity.topicTotal = 0;
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                is = new ByteArrayInputStream(this.response.getBytes());
                Document doc = docBuilder.parse(is);
                NodeList nodeList = doc.getElementsByTagName("mobius");
                // All mobius elements are scanned; topics from each accumulate, and the last
                // total_list_count read is kept.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    try {
                        String sTotalCount = DataManager.getElementXMLData(element, "total_list_count");
                        activity.topicTotal = DataManager.getIntValue(sTotalCount, 0);

                        NodeList subNodeList = element.getElementsByTagName("topic");
                        for (int j = 0; j < subNodeList.getLength(); j++) {
                            Element subElement = (Element) subNodeList.item(j);
                            // Each topic has its own try, so an entry that throws while being read
                            // or built is dropped and the loop continues.
                            try {
                                String sTopicCode = DataManager.getElementXMLData(subElement, "topic_code");
                                String sTopicID = DataManager.getElementXMLData(subElement, "topic_id");
                                String sTopicName = DataManager.getElementXMLData(subElement, "topic_name");
                                String sTopicCategory = DataManager.getElementXMLData(subElement, "topic_category");
                                String sTopicCategoryName = DataManager.getElementXMLData(subElement, "topic_category_name");
                                String sTopicMode = DataManager.getElementXMLData(subElement, "topic_mode");
                                String sTopicJoinYn = DataManager.getElementXMLData(subElement, "topic_join_yn");
                                String sTopicUserCount = DataManager.getElementXMLData(subElement, "topic_user_count");
                                String sTopicDeviceCount = DataManager.getElementXMLData(subElement, "topic_device_count");
                                // User and device counts go through getIntValue with 0 as the
                                // default argument, while the other fields are kept as strings.
                                TopicData topicData = new TopicData(sTopicCode, sTopicID, sTopicName, sTopicCategory, sTopicCategoryName,
                                        sTopicMode, sTopicJoinYn, DataManager.getIntValue(sTopicUserCount, 0),
                                        DataManager.getIntValue(sTopicDeviceCount, 0));
                                // Favorite state is looked up with both topic_code and topic_id in
                                // the shared list: a match gives AddOK, and anything else gives
                                // Add.
                                if (DataManager.isExistFavoriteTopic(sTopicCode, sTopicID, Common.favoriteTopicArray)) {
                                    topicData.setBtnType(FavoriteAction.AddOK);
                                } else {
                                    topicData.setBtnType(FavoriteAction.Add);
                                }
                                topics.add(topicData);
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
     * Posts the screen update 100 ms later on Constant.mHandler instead of applying it in this
     * callback.
     */
    protected void onSearchTopicsFinished(Void result) {
        super.onPostExecute(result);
        // Hide progress
        Constant.mHandler.postDelayed(new SearchTopicFinishRunnable(this), 100);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return searchTopics(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSearchTopicsFinished(result);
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
        activity.topicTabIcon.setVisibility(View.INVISIBLE);
        activity.resultCountText.setVisibility(View.INVISIBLE);
        activity.deviceTabIcon.setImageResource(R.drawable.nav_title_2);
        activity.deviceList.setVisibility(View.GONE);
        activity.topicList.setVisibility(View.VISIBLE);
    }

}
