/*
 * Fetches one app's details from the server on a background thread, parses the XML reply and
 * writes each value straight onto the owning AppInfoActivity. onPreExecute shows a spinner that
 * cannot be cancelled, doInBackground delegates to loadAppInfo, and onPostExecute delegates to
 * showAppInfo. showAppInfo posts an AppInfoUpdateRunnable 100 ms later on Constant.mHandler. The
 * runnable receives this task, so it can reach response, progressDialog and the activity fields
 * that loadAppInfo filled.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import net.iharder.Base64;

// IoT 응용 정보 활동을 위한 Task

class AppInfoTask extends AsyncTask<Void, Void, Void>{
	/**
	 * Owning screen; parsed values are assigned onto its fields rather than returned.
	 */
	final AppInfoActivity activity;
	
	ProgressDialog progressDialog;
	/**
	 * Raw XML reply. It stays empty when the request throws, which is the early-return path in
	 * loadAppInfo.
	 */
	String response = "";
	
	AppInfoTask(AppInfoActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Always returns null; results travel only through activity fields. A network failure returns
	 * before any parsing, and a parse failure leaves the activity fields as they were.
	 */
	protected Void loadAppInfo(Void... params){
		// Request path is /Mobius/ + appCode + query; for example, appCode A1 gives
		// /Mobius/A1?division=app&function=info.
		try {
			// URL 설정
			String queryString = "?division=app&function=info";

			// 서버에서 데이터 수신
			response = ConnectionManager.getServerDataWithOption(this.activity, "/Mobius/" + this.activity.appCode + queryString, "", null, 1, false);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		try {
			// 수신한 정보가 XML 형식이므로 각 항목별로 적합하게 처리하기 위해 DOM 구조를 객채화해야 함
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

			// XML 문자열을 읽기 위해 Stream 객채 생성
			InputStream inputStream = new ByteArrayInputStream(response.getBytes());
			// getBytes uses the platform default charset. Malformed XML makes parse throw into the
			// outer catch, so no field is updated.
			Document doc = documentBuilder.parse(inputStream);

			NodeList mobiusNode = doc.getElementsByTagName("mobius");

			// Every mobius element and every nested app element is visited, so if several app
			// elements arrive, the activity keeps the last one's values.
			for (int i = 0; i < mobiusNode.getLength(); i++) {
				Element mobiusElement = (Element) mobiusNode.item(i);
				try {
					NodeList appNode = mobiusElement.getElementsByTagName("app");
					for (int j = 0; j < appNode.getLength(); j++) {
						
						Element appElement = (Element) appNode.item(j);
						
						// A failure inside one app element stops only the rest of that element's
						// assignments; fields already set stay set.
						try {
							this.activity.title = DataManager.getElementXMLData(appElement, "app_name"); 
							this.activity.downloadCount = DataManager.getElementXMLData(appElement, "app_download_count"); 
							this.activity.ranking = DataManager.getElementXMLData(appElement, "app_ranking"); 
							this.activity.packageName = DataManager.getElementXMLData(appElement, "app_package_name"); 
							this.activity.appCategory = DataManager.getElementXMLData(appElement, "app_category"); 
							this.activity.firstImageUrl = DataManager.getElementXMLData(appElement, "screenshot_image1"); 
							this.activity.secondImageUrl = DataManager.getElementXMLData(appElement, "screenshot_image2"); 
							this.activity.thirdImageUrl = DataManager.getElementXMLData(appElement, "screenshot_image3"); 
							this.activity.description = DataManager.getElementXMLData(appElement, "app_description"); 
							this.activity.provider = DataManager.getElementXMLData(appElement, "app_producer_name"); 
							this.activity.version = DataManager.getElementXMLData(appElement, "app_version"); 
							this.activity.appSize = DataManager.getElementXMLData(appElement, "app_file_size"); 
							this.activity.updateDate = DataManager.getElementXMLData(appElement, "app_update_date"); 
							this.activity.appValidDevice = DataManager.getElementXMLData(appElement, "app_valid_device"); 
							this.activity.appValidSmartDevice = DataManager.getElementXMLData(appElement, "app_valid_smart_device"); 
							this.activity.appCustomScheme = DataManager.getElementXMLData(appElement, "app_custom_scheme"); 
							this.activity.appDownloadUrl = DataManager.getElementXMLData(appElement, "app_download_url"); 
							this.activity.appType = DataManager.getElementXMLData(appElement, "store_type"); 
							this.activity.linkName = DataManager.getElementXMLData(appElement, "store_name"); 

							// appDownloadUrl에 대한 URL 값을 base64 디코딩이 필요한 값임
							String appDownloadUrl = "";

							// The download URL arrives Base64-encoded and then percent-encoded, so
							// it is decoded in that order. If either step throws, the empty
							// default replaces the raw value.
							try {
								// BASE64 디코딩 및 URL 디코딩을 거친 값을 변수에 설정
								appDownloadUrl = new String(Base64.decode(this.activity.appDownloadUrl), "UTF-8");
								appDownloadUrl = URLDecoder.decode(appDownloadUrl, "UTF-8");
							} catch (Exception e) {
								e.printStackTrace();
							}
							this.activity.appDownloadUrl = appDownloadUrl;

							// Screenshot and icon values are read raw above and only here turned
							// into full image addresses by Constant.GET_IMAGE_URL.
							this.activity.firstImageUrl = Constant.GET_IMAGE_URL(this.activity.firstImageUrl); 
							this.activity.secondImageUrl = Constant.GET_IMAGE_URL(this.activity.secondImageUrl); 
							this.activity.thirdImageUrl = Constant.GET_IMAGE_URL(this.activity.thirdImageUrl); 
							this.activity.iconUrl = Constant.GET_IMAGE_URL(DataManager.getElementXMLData(appElement, "app_icon_image")); 

							System.gc();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					System.gc();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			inputStream.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	protected void showAppInfo(Void param){
		// Calls the base onPostExecute directly, because this class's own onPostExecute delegates
		// here.
		super.onPostExecute(param);
		
		// UI work is deferred 100 ms on the shared handler. The runnable gets the whole task, not
		// copies of its values.
		Constant.mHandler.postDelayed(new AppInfoUpdateRunnable(this), 100L);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadAppInfo(params);
	}

	@Override
	protected void onPostExecute(Void param) {
		showAppInfo(param);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built on the UI thread before doInBackground starts, so it already exists when the
		// posted runnable runs. setCancelable(false) keeps back from dismissing it.
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage(this.activity.getString(R.string.DEFAULT_LOADING));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
