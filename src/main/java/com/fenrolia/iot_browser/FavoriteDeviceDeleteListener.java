/*
 * Confirms deletion of the favorite device at a fixed index. The database row is removed first,
 * and only if that reports success is the entry removed from the shared
 * Common.favoriteDeviceArray. The header and footer count and the adapter are then refreshed.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;
import android.widget.TextView;

class FavoriteDeviceDeleteListener implements DialogInterface.OnClickListener{
	final FavoriteActivity activity;
	/**
	 * Index into Common.favoriteDeviceArray, fixed when the dialog was built; the list must not
	 * change order while the dialog is open.
	 */
	private final int position;
	
	FavoriteDeviceDeleteListener(FavoriteActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeviceData device = Common.favoriteDeviceArray.get(position);
		if(DataManager.deleteFavoriteDeviceData(activity, device.getDatabaseID())){
			Common.favoriteDeviceArray.remove(position);
			Constant.SET_FAVORITE_HEADER((TextView) activity.deviceHeaderView.findViewById(R.id.textViewPrevPage), (TextView) activity.deviceFooterView.findViewById(R.id.textViewNextPage), Common.favoriteDeviceArray.size());
			activity.deviceAdapter.notifyDataSetChanged();
		}
	}

	
}
