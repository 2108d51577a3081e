/*
 * Lists the devices found in the search area that the launching intent passes as four coordinate
 * strings. A header button and a footer button handle previous and next pages. onCreate builds the
 * adapter over an empty list, publishes it as Common.deviceResultAdapter, parses the area and
 * starts the first DeviceSearchTask at once. GET_IMAGE_URL turns an encoded image path into a
 * usable URL, and viewDeviceInfo opens the device info screen.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import net.iharder.Base64;

//실질적으로 디바이스의 리스트값을 얻는 액티비티
public class MapDeviceListActivity extends Activity {
	ListView listView;
	
	ArrayList deviceList;
	DeviceResultAdapter adapter;
	View headerView, footerView;
	double baseLtLat, baseLtLng, baseRbLat, baseRbLng;
	
	private TextView titleView;
	
	/**
	 * Paging state; it starts at index 1 with no known total.
	 */
	int startIndex = 1;
	int totalCount = 0;
	
	public void onBackBtn(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_list);
	
		ImageView imageView = (ImageView)findViewById(R.id.imageNoData);
		TextView textView = (TextView)findViewById(R.id.textNoData);
		imageView.setVisibility(View.INVISIBLE);
		textView.setVisibility(View.INVISIBLE);

		titleView = (TextView)findViewById(R.id.mapTitleView);
		listView = (ListView)findViewById(R.id.listView);
		
		LayoutInflater inflater = getLayoutInflater();
		headerView = inflater.inflate(R.layout.list_header_device, null, false);
		footerView = inflater.inflate(R.layout.list_footer_devicelist, null, false);
		
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);		

		headerView.findViewById(R.id.deviceBtn).setOnClickListener(new PrevPageClickListener(this));
		
		footerView.findViewById(R.id.getmoreBtn).setOnClickListener(new NextPageClickListener(this));
		
		deviceList = new ArrayList();
		adapter = new DeviceResultAdapter(this, deviceList);
		adapter.setIsUseThumb(false);
		// Shared through Common so code outside this activity can reach the adapter. The adapter
		// was built over deviceList itself, the same list object.
		Common.deviceResultAdapter = adapter;
		
		//파라미터 수신
		Intent preIntent = getIntent();
		String str_base_lt_lat = preIntent.getStringExtra("str_base_lt_lat");
		String str_base_lt_lng = preIntent.getStringExtra("str_base_lt_lng");
		String str_base_rb_lat = preIntent.getStringExtra("str_base_rb_lat");
		String str_base_rb_lng = preIntent.getStringExtra("str_base_rb_lng");
		
		// If an extra is missing or malformed, the exception is logged, and that field and the
		// ones after it stay 0.0, so the search may run with a partial area.
		try {
			baseLtLat = Double.valueOf(str_base_lt_lat);
			baseLtLng = Double.valueOf(str_base_lt_lng);
			baseRbLat = Double.valueOf(str_base_rb_lat);
			baseRbLng = Double.valueOf(str_base_rb_lng);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d("MapDeviceList", str_base_lt_lat + "," + str_base_lt_lng + "|" + 
				str_base_rb_lat + "," + str_base_rb_lng);		
		
		// The first search starts right away.
		onDeviceBtn(null);
	}

	public void onDeviceBtn(View v) {
		// Each call starts a new DeviceSearchTask; onCreate makes the first call with a null view.
		new DeviceSearchTask(this).execute();
	}
		
	public String GET_IMAGE_URL(String imgSrc) {
		// Stays empty, and is returned empty, if any decoding step fails.
		String urlImg = "";
		//디코딩
		try {
			// Two layers are undone in turn: Base64 to UTF-8 text, then percent-decoding.
			imgSrc = new String(Base64.decode(imgSrc), "UTF-8");
			imgSrc = URLDecoder.decode(imgSrc, "UTF-8");			
   		    
   		    String[] arrPath = imgSrc.split("/");
			String fileName = arrPath[arrPath.length - 1];
			for (int i = 0; i < arrPath.length-1; i++) {
				urlImg = String.format("%s%s/", urlImg, arrPath[i]);
			}
			
			urlImg = String.format("%s%s", urlImg, URLEncoder.encode(fileName));		
		} catch (Exception e) {
			urlImg = "";
			e.printStackTrace();
		}
				
		return urlImg;
	}	
	
	/**
	 * Common.currContext is set to this screen before ActivityChangeTask starts with ACTIVITY_DEVICE_INFO
	 * and the device id.
	 */
	public void viewDeviceInfo(String deviceId) {
		Common.currContext = this;
		
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_DEVICE_INFO), deviceId);						
	}
}
