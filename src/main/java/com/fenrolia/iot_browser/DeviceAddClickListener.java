/*
 * Confirms adding a search-result device to favorites from a dialog. DataManager stores the
 * device, and only a non-null returned record marks the row at position as added, appends that
 * record to the shared favorites list and refreshes the adapter; a null result changes nothing.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DeviceAddClickListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    private final DeviceData device;
    private final int position;

    DeviceAddClickListener(SearchActivity parent, DeviceData device, int position) {
        this.activity = parent;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceData obj = DataManager.addFavoriteDeviceData(activity, device, Common.favoriteDeviceArray);
        if (obj != null) {
            activity.devices.get(position).setBtnType(FavoriteAction.AddOK);
            Common.favoriteDeviceArray.add(obj);
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }

}
