/*
 * Removes the device shown on the info screen from the favourites. It finds the entry in
 * Common.favoriteDeviceArray by device ID and deletes its database row through DataManager. Only
 * after that succeeds does it drop the entry from the list and switch the screen's favourite icon
 * and text back to "add".
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    final DeviceInfoActivity activity;

    FavoriteRemoveListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isExist = false;
        DeviceData deviceData = null;
        int deviceIndex = -1;
        // A linear search that stops at the first entry with a matching ID; any later duplicates
        // stay in the list.
        for (int i = 0; i < Common.favoriteDeviceArray.size(); i++) {
            deviceData = Common.favoriteDeviceArray.get(i);
            if (activity.deviceId.equals(deviceData.getDeviceID())) {
                deviceIndex = i;
                isExist = true;
                break;
            }
        }
        if (isExist) {
            // Because the loop breaks on a match, deviceData here is the matched entry and not
            // just the last one visited.
            boolean isSuccess = DataManager.deleteFavoriteDeviceData(activity, deviceData.getDatabaseID());
            if (isSuccess) {
                // The list entry goes only after the database delete succeeds; on failure, list
                // and screen stay unchanged.
                Common.favoriteDeviceArray.remove(deviceIndex);
                ImageView favoriteIcon = (ImageView) activity.findViewById(R.id.device_info_favorite_icon);
                TextView favoriteText = (TextView) activity.findViewById(R.id.device_info_favorite_text);
                favoriteIcon.setImageResource(R.drawable.favorite_not_set_icon);
                favoriteText.setText(R.string.favorite_add);
            }
        }
    }
}
