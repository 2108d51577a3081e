/*
 * Logs the user in and keeps the returned user key. It sends the login request through
 * ConnectionManager.putServerLogInOut with mode 0 and hands the raw reply to errorView. It then
 * parses the XML and copies the u_key child of each mobius element into Common.serverUKey. If
 * every step succeeds, it shows a completion toast.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class LoginRunnable implements Runnable {
    private final Context context;

    LoginRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String responseBody = ConnectionManager.putServerLogInOut(context, "/Mobius?division=user&function=login", 0);
            ConnectionManager.errorView(context, responseBody, "/Mobius?division=user&function=login", true, true);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputStream inputStream = new ByteArrayInputStream(responseBody.getBytes());
            Document document = builder.parse(inputStream);
            NodeList mobiusNodes = document.getElementsByTagName("mobius");
            String uKey;
            // With several mobius elements the last key wins; with none, Common.serverUKey keeps
            // its old value.
            for (int i = 0; i < mobiusNodes.getLength(); i++) {
                Element mobiusElement = (Element) mobiusNodes.item(i);
                try {
                    uKey = DataManager.getElementXMLData(mobiusElement, "u_key");
                    Common.serverUKey = uKey;
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            inputStream.close();
            // The toast appears whenever parsing finished without throwing, even if no u_key was
            // found.
            Toast.makeText(context, context.getString(R.string.login_complete), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any request or parse failure skips the toast and leaves the stored key as it was.
            e.printStackTrace();
        }
    }
}
