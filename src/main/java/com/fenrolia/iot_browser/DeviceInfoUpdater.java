/*
 * Runs on Constant.mHandler after DeviceInfoLoadTask finishes. It first passes the raw server
 * reply to ConnectionManager.errorView. It then writes the loaded activity fields into the info
 * screen's views and sets the link, favourite and image state. Last, it dismisses the task's
 * progress dialog.
 */
package com.fenrolia.iot_browser;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

class DeviceInfoUpdater implements Runnable
{
	final DeviceInfoLoadTask task;

	DeviceInfoUpdater(DeviceInfoLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ConnectionManager.errorView(task.activity, task.response, "/Mobius/<DEVICE-ID>", false, true);

		TextView deviceNameText = (TextView) task.activity.findViewById(R.id.device_info_device_name_text);
		TextView deviceIdText = (TextView) task.activity.findViewById(R.id.device_info_device_id_text);
		ImageView linkIcon = (ImageView) task.activity.findViewById(R.id.device_info_link_icon);
		TextView linkText = (TextView) task.activity.findViewById(R.id.device_info_link_text);
		ImageView favoriteIcon = (ImageView) task.activity.findViewById(R.id.device_info_favorite_icon);
		TextView favoriteText = (TextView) task.activity.findViewById(R.id.device_info_favorite_text);
		TextView groupNameText = (TextView) task.activity.findViewById(R.id.device_info_group_name_text);
		TextView ownerNameText = (TextView) task.activity.findViewById(R.id.device_info_owner_name_text);
		TextView addrText = (TextView) task.activity.findViewById(R.id.device_info_addr_text);
		ImageView deviceRealImage = (ImageView) task.activity.findViewById(R.id.device_info_real_image);
		TextView memoText = (TextView) task.activity.findViewById(R.id.device_info_memo_text);
		
		// Only the exact string "1" counts as linked; any other value, including an empty one,
		// shows the unlinked icon and "Unlink".
		if (task.activity.alive.equals("1")) {
			linkIcon.setImageResource(R.drawable.alive_icon);
			linkText.setText("Link");
		} else {
			linkIcon.setImageResource(R.drawable.not_alive_icon);
			linkText.setText("Unlink");
		}
    	deviceNameText.setText(task.activity.deviceName);
    	deviceIdText.setText(task.activity.deviceId);
    	addrText.setText(task.activity.addr);
    	// Pipe-separated services become one line each, so "a|b" shows as "a" and "b" on two
    	// lines.
    	ownerNameText.setText(task.activity.deviceServices.replaceAll("\\|", "\n"));
    	groupNameText.setText(task.activity.keyword);
    	memoText.setText(task.activity.memo);

		// The favourite state comes from the in-memory Common.favoriteDeviceArray, the same list
		// FavoriteRemoveListener edits, so the label matches later removals.
		boolean isExist = DataManager.isExistFavoriteDevice(task.activity.deviceId, Common.favoriteDeviceArray);
		if (isExist) {
			favoriteIcon.setImageResource(R.drawable.favorite_set_icon);
			favoriteText.setText(R.string.favorite_remove);
		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_not_set_icon);
			favoriteText.setText(R.string.favorite_add);
		}

		String deviceRealImageURL = Constant.GET_IMAGE_URL(task.activity.deviceImageLink);
		Log.d("DEVICE INFO", "deviceRealImageURL : " + deviceRealImageURL);
		// The image is loaded only when a loader exists and the URL is longer than 10 characters;
		// otherwise the image view is left as it was.
		if (task.activity.imageLoader != null && deviceRealImageURL != null && deviceRealImageURL.length() > 10) {
			task.activity.imageLoader.DisplayImage(deviceRealImageURL, deviceRealImage);
		}
		// This comes last so the spinner covers the whole update.
		task.progressDialog.dismiss();
	}
}
