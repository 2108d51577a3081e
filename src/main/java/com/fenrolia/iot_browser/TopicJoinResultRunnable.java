/*
 * Runs on the UI thread with a topic-join response. If the XML parses, it shows a confirmation
 * dialog titled with the topic name. Its OK button reloads topics through TopicJoinDialogListener;
 * Cancel only closes it. The owning task's progress dialog is dismissed in every case.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

class TopicJoinResultRunnable implements Runnable {
    private final String xmlData;
    final SetTopicJoinTask owner;

    TopicJoinResultRunnable(SetTopicJoinTask setTopicJoinTask, String data) {
        this.owner = setTopicJoinTask;
        this.xmlData = data;
    }

    public void run() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputStream stream = new ByteArrayInputStream(this.xmlData.getBytes());
            // The parsed document is not read, but a response that is not well-formed XML throws
            // here, so no dialog is shown.
            builder.parse(stream).getElementsByTagName("mobius");
            stream.close();
            new AlertDialog.Builder(Common.currActivity, AlertDialog.THEME_HOLO_LIGHT).setTitle(this.owner.topicName).setMessage(R.string.alert_set_topic_join).setPositiveButton(R.string.alert_btn_ok, new TopicJoinDialogListener(this)).setNegativeButton(R.string.alert_btn_cancel, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the spinner closes whether or not the response parsed.
        this.owner.progressDialog.dismiss();
    }
}
