/*
 * Fetches one topic's details from the server and keeps them in this task's fields. params[0] is
 * inserted into a /Mobius path, the XML reply is parsed, and every topic element's fields are
 * copied into the same fields, so with several topics the last one wins. onPreExecute shows a
 * non-cancellable spinner on Common.currContext. onPostExecute posts a TopicInfoRunnable, given
 * this task and the raw response, to Constant.mHandler after 100 ms. A result of "" marks any
 * failure.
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

public class GetTopicInfoTask extends AsyncTask<String, String, String>
{
	private String topicCode = "";
	
	String topicName = "";
	String categoryName = "";
	String topicMode = "";
	String joinYn = "";
	String ownerId = "";
	String description = "";
	private String categoryId = "";
	String keyword = "";
	String regDate = "";
	String userCount = "";
	String deviceCount = "";
	
    ProgressDialog progressDialog;
    
	@Override
	protected String doInBackground(String... params)
	{
		String resultStr = "";
		
		try {
			// Example: params[0] "T001" gives "/Mobius/T001?division=topic&function=info".
			String urlStr = "/Mobius/" + params[0] + 
					"?division=topic&function=info";
			
			String data = "";
			
			// The request body is empty; the reply is kept as the task's result unless parsing
			// fails below.
			resultStr = ConnectionManager.getServerDataWithOption(Common.currContext, urlStr, data, null, 1, false);
			
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder;
			InputStream byteArrayInputStream = null;
			
			try {
				builder = builderFactory.newDocumentBuilder();

				
				// The reply is turned back into bytes with the platform default charset before
				// parsing.
				byteArrayInputStream = new ByteArrayInputStream(resultStr.getBytes());
				Document document = builder.parse(byteArrayInputStream);

				
				NodeList mobiusNodeList = document.getElementsByTagName("mobius");

				for(int j = 0; j < mobiusNodeList.getLength(); j++)
				{
					Element mobiusElement = (Element)mobiusNodeList.item(j);
					
					// 한 mobius 요소의 오류는 다음 요소 처리에 영향을 주지 않는다
					try
					{
						NodeList topicList = mobiusElement.getElementsByTagName("topic");
						
						for(int i = 0; i < topicList.getLength(); i++)
						{
							Element topicElement = (Element)topicList.item(i);

							// A failure on one topic keeps whatever fields were already set for it
							// and moves on to the next topic.
							try
							{
								// 공통부분
								topicCode = DataManager.getElementXMLData(topicElement, "topic_code");
								
								topicName = DataManager.getElementXMLData(topicElement, "topic_name");
								categoryName = DataManager.getElementXMLData(topicElement, "topic_category_name");
								topicMode = DataManager.getElementXMLData(topicElement, "topic_mode");
								joinYn = DataManager.getElementXMLData(topicElement, "topic_join_yn");
								ownerId = DataManager.getElementXMLData(topicElement, "owner_id");
								description = DataManager.getElementXMLData(topicElement, "description");
								categoryId = DataManager.getElementXMLData(topicElement, "t_category_id");
								keyword = DataManager.getElementXMLData(topicElement, "keyword");
								regDate = DataManager.getElementXMLData(topicElement, "regi_date");
								userCount = DataManager.getElementXMLData(topicElement, "topic_user_count");
								deviceCount = DataManager.getElementXMLData(topicElement, "topic_device_count");
								
								System.gc();
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						
						System.gc();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				
				byteArrayInputStream.close();
			
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure discards the raw reply, so the runnable receives "" even though
				// the server answered.
				resultStr = "";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			resultStr = "";
		}
		
		return resultStr;
	}

	@Override
	protected void onPostExecute(String result) {
        super.onPostExecute(result);
        
        // The runnable gets this task, so it can read the parsed fields and reach progressDialog.
        Constant.mHandler.postDelayed(new TopicInfoRunnable(this, result), 100); 
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
        progressDialog = new ProgressDialog(Common.currContext);
        progressDialog.setMessage(Common.currContext.getString(R.string.msg_loading_topic_info));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
}
