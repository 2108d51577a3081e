/*
 * Talks to an XML-over-HTTP server. getServerDataWithOption sends GET or POST requests and
 * putServerLogInOut sends PUT requests; both return the raw response body, or an empty string on
 * failure, and errorView then parses that body to decide whether to report an error. Requests
 * authenticate by type: 0 sends the stored user id and password headers, 1 sends Common.serverUKey
 * plus optional IotParam headers. onLogin and onLogout only schedule LoginRunnable or
 * LogoutRunnable on Constant.mHandler.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import net.iharder.Base64;

/**
 * Connection Manager Class. 
 * 
 */
public class ConnectionManager {

	public static final String TAG = "ConnectionManager";
	/**
	 * Milliseconds, used for both the connect timeout and the socket read timeout.
	 */
	public static final  int 	CONN_TIMEOUT = 15000;

	// IoTmobius URL
	public static final String SERVER_URL = System.getProperty("iot.server", "http://open.iotmobius.com");
	
	// GET device/topic
	public static final String GET_DEVICE_PROFILE = "/Mobius/<DEVICE-ID>";
	/**
	 * Several paths share one template and differ only in the id that replaces the angle-bracket
	 * token and in the query parameters; the request methods append query as given, so the token
	 * must be replaced before the call.
	 */
	public static final String GET_TOPICS        = "/Mobius/<DEVICE-ID>";
	public static final String GET_TOPIC_INFO     = "/Mobius/<TOPIC-CODE>";
	public static final String GET_TOPIC_LIST	     = "/Mobius/<CATEGORY-ID>";
	public static final String GET_CATEGORY_LIST  = "/Mobius?division=device&function=category";
	public static final String GET_DEVICE_LIST    = "/Mobius/<TOPIC-CODE>";
	public static final String GET_APP_INFO       = "/Mobius/<APP-ID>";
	public static final String GET_APPS_LIST      = "/Mobius/<DEVICE-ID>";


	// Search
	public static final String SEARCH_DEVICE     = "/Mobius?division=searchDevice&function=searchText";
	public static final String SEARCH_TOPIC      = "/Mobius?division=searchTopic&function=searchText";

	// User
	public static final String USER_LOGIN        = "/Mobius?division=user&function=login";
	public static final String USER_LOGOUT        = "/Mobius?division=user&function=logout";


	// Map Search
	public static final String SEARCH_MAP        = "/Mobius?division=searchDevice&function=location_collection";
	public static final String SEARCH_LIST        = "/Mobius?division=searchDevice&function=location_list";

	// set batch
	public static final String SET_TOPIC_JOIN    = "/Mobius/<TOPIC-CODE>";

	// Error 체크 
	public static boolean errorView(Context context, String response, String errorMsg, boolean isNullCheck, boolean isAlertOut) {
		
		// The return value: true means the response is an error. isAlertOut decides whether it is
		// also shown, and isNullCheck whether an empty list is accepted.
		boolean isErrorOut = false;
		String result_msg = "";
		// -1 means no result_code was parsed; it stays -1 when the body has no mobius element or
		// is not XML, and both error branches test for it.
		int result_code = -1;
		int total_list_count = -1;

		try {

			// Xml  parsing...
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();     	
			InputStream is = new ByteArrayInputStream(response.getBytes());
			Document document = builder.parse(is);    	

			NodeList nodes = document.getElementsByTagName("mobius");

			// If several mobius elements exist, the last one's values win. A missing or
			// non-numeric total_list_count is caught after result_code and result_msg are already
			// set, leaving the count at -1.
			for (int i = 0; i < nodes.getLength(); i++) {    		
				Element ele = (Element) nodes.item(i);
				try
				{
					result_code = Integer.parseInt(DataManager.getElementXMLData(ele, "result_code"));
					result_msg  = DataManager.getElementXMLData(ele, "result_msg");
					total_list_count = Integer.parseInt(DataManager.getElementXMLData(ele, "total_list_count"));

					System.gc();

				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			is.close();

			// Example: result_code 404 with result_msg "x" alerts "x(404)" and returns true; 601
			// or 610 replace the message with the no-master-account text.
			if (result_code != 200)
			{
				isErrorOut = true;
				if (isAlertOut)
				{
					//error 처리
					// 1) 서버에서  result_msg 가 들어오지 않는경우..
					if (result_code == -1 && response.trim().length() < 10)
					{
						// Needs Common.mainActivity set; otherwise the exception reaches the outer
						// catch, where isErrorOut is already true, so no alert is shown.
						result_msg = Common.mainActivity.getString(R.string.error_server_response);
					}
					if (result_code == 601 || result_code == 610)
					{
						result_msg = Common.mainActivity.getString(R.string.error_no_master_account);
					}

					String alert_message = result_msg + "(" + result_code + ")"; 
					Constant.ALERT_ONE(context, "IoT Browser Error", alert_message);
				}
			} else
			{
				// isNullCheck 가 false 면 데이터 0 개도 오류로 알림
				if (!isNullCheck && total_list_count == 0)
				{
					// With isNullCheck false, a 200 response whose total_list_count is 0 shows the
					// no-data alert even when isAlertOut is false, then returns false.
					Constant.ALERT_ONE(context, "IoT Browser Error", R.string.error_server_no_data);
					return false;
				}
			}		

		} catch (Exception e)
		{
			// An empty body fails to parse, so result_code stays -1 and the alert ends in "(-1)".
			e.printStackTrace();
			// 응답이 없거나 XML 이 아닌 경우..
			if (result_code == -1 && !isErrorOut)
			{
				isErrorOut = true;
				if (isAlertOut)
				{
					Constant.ALERT_ONE(context, "IoT Browser Error", context.getString(R.string.error_server_response) + "(" + result_code + ")");
				}
			}
		}

		return isErrorOut;
	}
	
	// GET / POST 방식 처리..
	public static String getServerDataWithOption (Context context, String query, String parameters, java.util.List iot_params, int type, boolean isPost)
	{
		String result = "";
		try
		{
			// parameters is appended with no encoding, so the caller supplies any separators and
			// escaping.
			String url_str = SERVER_URL + query + parameters;
			Log.d(TAG, "url : " + url_str);


			HttpClient httpClient = new DefaultHttpClient();
			
			// Read for every request, though only type 0 sends them.
			String iot_u_id = DataManager.getMainUserID(context);
			String iot_pwd = DataManager.getMainPassword(context);

			// 연결 타임 설정
			HttpParams httpParams = httpClient.getParams();
			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION , HttpVersion.HTTP_1_1);
			HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT); // 연결 시도시간
			HttpConnectionParams.setSoTimeout(httpParams, CONN_TIMEOUT);        // Read 시간

			if (isPost)
			{
				HttpPost httpPost = new HttpPost(url_str);
				httpPost.setHeader("Content-Type","application/xml; charset=UTF-8");

				// A type other than 0 or 1 sends no authentication headers, only Content-Type and
				// locale.
				if (type == 0)
				{
					// 사용자 id, password 사용하는 경우..
					httpPost.addHeader("user_id",iot_u_id);
					httpPost.addHeader("password", iot_pwd);
				} else if (type == 1)
				{
					// Normalises null so the header always gets a string value.
					if (Common.serverUKey == null) Common.serverUKey = "";
					httpPost.addHeader("u_key", Common.serverUKey);

					// IoT Parameter...
					String iot_Key;
					String iot_Data;

					if (iot_params != null)
					{
						for (int i=0 ; i < iot_params.size() ; i++ )
						{
							iot_Key  = ((IotParam)iot_params.get(i)).getKey();
							iot_Data = ((IotParam)iot_params.get(i)).getData();

							// Params marked Base64 are encoded from their UTF-8 bytes, so
							// non-ASCII text is sent as an ASCII header value.
							if (((IotParam)iot_params.get(i)).getIsBase64())
							{
								iot_Data = Base64.encodeBytes(iot_Data.getBytes("UTF-8"));
							}
							httpPost.addHeader(iot_Key, iot_Data);
						}
					}
				}
				// 언어 별로 데이터를 가져오고 싶을때...
				httpPost.addHeader("locale", "ko");

				// The POST carries no body; all data travel in the URL and headers.
				httpPost.setEntity(null);

				// Blocks up to the timeouts; any failure here, including a timeout, is caught
				// below and leaves result empty.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse != null)
				{
					HttpEntity resEntity = httpResponse.getEntity();
					if (resEntity != null) 
					{
						// EntityUtils uses the charset the response declares, or ISO-8859-1 when
						// none is given.
						String data_string = EntityUtils.toString(resEntity);
						result = data_string;
						Log.d(TAG, result);
					}
				}

			}  else
			{
				// The GET branch sends the same headers as the POST branch.
				HttpGet httpGet = new HttpGet(url_str);
				httpGet.setHeader("Content-Type","application/xml; charset=UTF-8");

				if (type == 0)
				{
					// 사용자 id, password 사용하는 경우..
					httpGet.addHeader("user_id",iot_u_id);
					httpGet.addHeader("password", iot_pwd);
				} else if (type == 1)
				{
					if (Common.serverUKey == null) Common.serverUKey = "";
					httpGet.addHeader("u_key", Common.serverUKey);

					// IoT Parameter...
					String iot_Key;
					String iot_Data;

					if (iot_params != null)
					{
						for (int i=0 ; i < iot_params.size() ; i++ )
						{
							iot_Key  = ((IotParam)iot_params.get(i)).getKey();
							iot_Data = ((IotParam)iot_params.get(i)).getData();

							if (((IotParam)iot_params.get(i)).getIsBase64())
							{
								iot_Data = Base64.encodeBytes(iot_Data.getBytes("UTF-8"));
							}
							httpGet.addHeader(iot_Key, iot_Data);
						}
					}
				}
				// 언어 별로 데이터를 가져오고 싶을때...
				httpGet.addHeader("locale", "ko");

				HttpResponse httpResponse = httpClient.execute(httpGet);
				if (httpResponse != null)
				{
					HttpEntity resEntity = httpResponse.getEntity();
					if (resEntity != null) 
					{
						String data_string = EntityUtils.toString(resEntity);
						result = data_string;
						Log.d(TAG, result);
					}
				}
			}


		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// An empty string on failure, which errorView treats as unparseable, with code -1.
		return result;
	}
	/**
	 * Login is scheduled only when a non-blank user id is stored; it runs 500 ms later on
	 * Constant.mHandler.
	 */
	public static void onLogin(Context context){
		String iot_u_id = DataManager.getMainUserID(context);
		if(iot_u_id!=null&& iot_u_id.trim().length()>=1){
			// log in
			Constant.mHandler.postDelayed(new LoginRunnable(context), 500);
		}
	}
	/**
	 * Logout is always scheduled, 500 ms later on Constant.mHandler.
	 */
	public static void onLogout(Context context){
		// log out
		Constant.mHandler.postDelayed(new LogoutRunnable(context), 500);
	}
	/**
	 * Both runnables are posted with the same 500 ms delay, logout first, so the handler runs
	 * logout before login; login is skipped when no user id is stored.
	 */
	public static void onLogoutAndLogin(Context context){
		// log out
		onLogout(context);
		//log in
		onLogin(context);
	}
	/**
	 * Sends a PUT with no body to SERVER_URL plus query, with the same type-based authentication
	 * headers but no IotParam headers.
	 */
	public static String putServerLogInOut (Context context, String query, int type)
	{
		String result = "";
		try
		{
			String url_str = SERVER_URL + query;
			Log.d("ConnectionManager", "put url : " + url_str);

			HttpClient httpClient = new DefaultHttpClient();
			
			String iot_u_id = DataManager.getMainUserID(context);
			String iot_pwd = DataManager.getMainPassword(context);
			// 연결 타임 설정
			HttpParams httpParams = httpClient.getParams();
			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION , HttpVersion.HTTP_1_1);
			HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT); // 연결 시도시간
			HttpConnectionParams.setSoTimeout(httpParams, CONN_TIMEOUT);        // Read 시간

			HttpPut httpPut = new HttpPut(url_str);
			httpPut.setHeader("Content-Type","application/xml; charset=UTF-8");

			if (type == 0)
			{
				// 사용자 id, password 사용하는 경우..
				httpPut.addHeader("user_id",iot_u_id);
				httpPut.addHeader("password", iot_pwd);
				Log.d("ConnectionManager", "user_id : " + iot_u_id);
			} else if (type == 1)
			{
				if (Common.serverUKey == null) Common.serverUKey = "";
				httpPut.addHeader("u_key", Common.serverUKey);

			}
			// 언어 별로 데이터를 가져오고 싶을때...
			httpPut.addHeader("locale", "ko");

			HttpResponse httpResponse = httpClient.execute(httpPut);
			if (httpResponse != null)
			{
				HttpEntity resEntity = httpResponse.getEntity();
				if (resEntity != null) 
				{
					String data_string = EntityUtils.toString(resEntity);
					result = data_string;
					Log.d("ConnectionManager", result);
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// An empty string when the request or reading the response fails.
		return result;
	}

}
