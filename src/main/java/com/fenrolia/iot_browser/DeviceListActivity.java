/*
 * Shows a paged list of devices. onCreate builds a ListView whose header holds a previous button
 * and whose footer holds a next button, and creates a thumbnail-enabled DeviceResultAdapter over
 * an empty list. It publishes that adapter through Common, reads the topicCode extra, and then
 * starts the first load through onDeviceBtn. DeviceListTask, which receives this activity, does
 * the loading. The map button passes the same deviceList to MapWrapper, and viewDeviceInfo
 * switches screens through ActivityChangeTask.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceListActivity extends Activity {
	private TextView titleView;
	
    ListView deviceListView;
    
    View headerView;
    View footerView;
    
    ArrayList deviceList;
    DeviceResultAdapter deviceAdapter;
    
    /**
     * Paging state: it starts at index 1 with no known total and is never changed inside this
     * class.
     */
    int startIndex = 1;
    int totalCount = 0;

    String topicCode = "";
    
	public void onBackBtn(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_device_list);
		
		titleView = (TextView) findViewById(R.id.title_text);
		
        deviceListView = (ListView) findViewById(R.id.list_view);
        
        LayoutInflater inflater = getLayoutInflater();
        headerView = inflater.inflate(R.layout.listview_header, null, false);
        footerView = inflater.inflate(R.layout.listview_footer, null, false);
        deviceListView.addHeaderView(headerView);
        deviceListView.addFooterView(footerView);
        headerView.findViewById(R.id.listview_prev_btn).setOnClickListener(new DeviceListPrevListener(this));
        footerView.findViewById(R.id.listview_next_btn).setOnClickListener(new DeviceListNextListener(this));
        
        deviceList = new ArrayList();
        deviceAdapter = new DeviceResultAdapter(this, deviceList);
        
        deviceAdapter.setIsUseThumb(true);
        
        // Stored globally so that code outside this activity can reach the same adapter instance.
        Common.deviceResultAdapter = deviceAdapter;
        
        // getStringExtra returns null when the intent has no such extra, which replaces the
        // empty-string default.
        topicCode = getIntent().getStringExtra("topicCode");
        
		// The initial load reuses the button handler, passing null because the view argument is
		// not read.
		onDeviceBtn(null);
    }
    
	public void onDeviceBtn(View v)
	{
		new DeviceListTask(this).execute();
	}

	public void onViewMapBtn(View v)
	{
		MapWrapper.getMapDeviceList(this, deviceList);
	}
	
	public void viewDeviceInfo(String deviceCode)
	{
		// Common.currContext is pointed at this activity before ActivityChangeTask starts; every
		// caller shown keeps this order.
		Common.currContext = this;
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_DEVICE_INFO), deviceCode);
	}

}
