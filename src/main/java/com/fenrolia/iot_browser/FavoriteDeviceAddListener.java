/*
 * Saves the device shown on the info screen as a favorite when the dialog button is pressed. It
 * builds a DeviceData from the activity's fields and passes it, with the shared favorites list, to
 * DataManager.addFavoriteDeviceData. Only on a non-null result does it add the device to
 * Common.favoriteDeviceArray and switch the favorite icon and label to the remove state.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

class FavoriteDeviceAddListener implements DialogInterface.OnClickListener {
    final DeviceInfoActivity activity;

    FavoriteDeviceAddListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // alive and searchFlag must be non-null, and latText and lngText must parse as numbers;
        // otherwise this throws before anything is saved.
        DeviceData deviceData = new DeviceData(activity.alive.equals("1"), activity.deviceId, activity.deviceName, "", activity.modelName, activity.deviceIcon, Double.valueOf(activity.latText), Double.valueOf(activity.lngText), activity.addr, "");
        deviceData.setIsSearch(activity.searchFlag.equalsIgnoreCase("y"));
        DeviceData returnDeviceData = DataManager.addFavoriteDeviceData(activity, deviceData, Common.favoriteDeviceArray);
        if (returnDeviceData != null) {
            Common.favoriteDeviceArray.add(returnDeviceData);
            ImageView favoriteIcon = (ImageView) activity.findViewById(R.id.device_info_favorite_icon);
            TextView favoriteText = (TextView) activity.findViewById(R.id.device_info_favorite_text);
            favoriteIcon.setImageResource(R.drawable.favorite_set_icon);
            favoriteText.setText(R.string.favorite_remove);
        }
    }
}
