/*
 * Fetches one page of a category's topics in the background and parses the XML into TopicData
 * entries. Each entry is marked AddOK if it is already in Common.favoriteTopicArray, or Add
 * otherwise. Parsing fills only the task's topics list and the activity's total. A delayed
 * TopicListUpdateRunnable then applies the result on the UI thread and dismisses the spinner shown
 * in onPreExecute.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class TopicListLoadTask extends AsyncTask<Void, Void, Void> {
    final TopicListActivity activity;
    ProgressDialog progressDialog;
    /**
     * Kept for TopicListUpdateRunnable, which passes the raw response to
     * ConnectionManager.errorView.
     */
    String responseXml = "";
    ArrayList topics = new ArrayList();

    TopicListLoadTask(TopicListActivity topicListActivity) {
        this.activity = topicListActivity;
    }

    protected Void loadTopics(Void... params) {
        try {
            // The activity's page is the start_index, with 24 items per page. If the request
            // throws, no topics are added and total keeps its old value, but the UI update is
            // still posted.
            this.responseXml = ConnectionManager.getServerDataWithOption(this.activity, "/Mobius/" + this.activity.categoryId + "?division=searchTopic&function=category", String.format("&start_index=%d&count_per_page=24", this.activity.page), null, 1, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Reset before parsing so a response that cannot be parsed reports zero items.
            this.activity.total = 0;
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputStream stream = new ByteArrayInputStream(this.responseXml.getBytes());
            NodeList mobiuses = builder.parse(stream).getElementsByTagName("mobius");
            int i = 0;
            while (i < mobiuses.getLength()) {
                Element mobius = (Element) mobiuses.item(i);
                try {
                    // Each mobius element overwrites total, so the last one present wins.
                    this.activity.total = DataManager.getIntValue(DataManager.getElementXMLData(mobius, "total_list_count"), 0);
                    NodeList topics = mobius.getElementsByTagName("topic");
                    int j = 0;
                    while (j < topics.getLength()) {
                        Element topic = (Element) topics.item(j);
                        // Per-topic catch: one malformed topic is skipped and the rest still load.
                        try {
                            String topicCode = DataManager.getElementXMLData(topic, "topic_code");
                            String topicId = DataManager.getElementXMLData(topic, "topic_id");
                            String topicName = DataManager.getElementXMLData(topic, "topic_name");
                            String topicCategory = DataManager.getElementXMLData(topic, "topic_category");
                            String topicCategoryName = DataManager.getElementXMLData(topic, "topic_category_name");
                            String topicMode = DataManager.getElementXMLData(topic, "topic_mode");
                            String topicJoinYN = DataManager.getElementXMLData(topic, "topic_join_yn");
                            String topicUserCount = DataManager.getElementXMLData(topic, "topic_user_count");
                            String topicDeviceCount = DataManager.getElementXMLData(topic, "topic_device_count");
                            TopicData topicData = new TopicData(topicCode, topicId, topicName, topicCategory, topicCategoryName, topicMode, topicJoinYN, DataManager.getIntValue(topicUserCount, 0), DataManager.getIntValue(topicDeviceCount, 0));
                            // Favorite state is matched on both code and id against the shared
                            // favorites list, which FavoriteAddListener updates.
                            if (DataManager.isExistFavoriteTopic(topicCode, topicId, Common.favoriteTopicArray)) {
                                topicData.setBtnType(FavoriteAction.AddOK);
                            } else {
                                topicData.setBtnType(FavoriteAction.Add);
                            }
                            // Only the task's list grows here; the activity's list is swapped in
                            // on the UI thread.
                            this.topics.add(topicData);
                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        j++;
                    }
                    System.gc();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                i++;
            }
            stream.close();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Called on the UI thread after loadTopics and queues TopicListUpdateRunnable on
     * Constant.mHandler with a 100 ms delay.
     */
    protected void showTopics(Void result) {
        super.onPostExecute(result);
        Constant.mHandler.postDelayed(new TopicListUpdateRunnable(this), 100);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadTopics(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showTopics(result);
    }

    /**
     * On the UI thread before the download; the spinner cannot be cancelled by the user and is
     * dismissed only by TopicListUpdateRunnable.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getString(R.string.loading_));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
