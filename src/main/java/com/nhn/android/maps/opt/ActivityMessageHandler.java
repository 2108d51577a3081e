/*
 * Routes each message from the activity's handler to the data provider singleton. It passes along
 * the activity's handler, map view and data provider listener, so replies reach that activity.
 */
package com.nhn.android.maps.opt;

import android.os.Handler;
import android.os.Message;

import com.nhn.android.maps.NMapActivity;

public class ActivityMessageHandler implements Handler.Callback {

	/*
	 * member variables
	 */
	final NMapActivity activity;





	public ActivityMessageHandler(NMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return NMapDataProvider.getInstance().dispatchMessage(msg,
				NMapActivity.getHandler(activity),
				NMapActivity.getMapView(activity),
				NMapActivity.getDataProviderListener(activity));
	}

}
