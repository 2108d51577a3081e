package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * The single-device dialog has one item, Street View, so OneDeviceActionListener handles only
 * index 0.
 */
class OneDeviceClickListener
  implements View.OnClickListener
{
  private final DeviceData deviceData;
  final GoogleMapOneDeviceActivity activity;

  OneDeviceClickListener(GoogleMapOneDeviceActivity paramGoogleMapOneDeviceActivity, DeviceData paramDeviceData)
  {
    this.activity = paramGoogleMapOneDeviceActivity;
    this.deviceData = paramDeviceData;
  }

  public void onClick(View paramView)
  {
    String str1 = this.deviceData.getDeviceName();
    Toast.makeText(this.activity, str1, Toast.LENGTH_SHORT).show();
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "Street View";
    // Cancel is a button, not an item, so it never reaches OneDeviceActionListener's index check.
    new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(str1).setItems(arrayOfString, new OneDeviceActionListener(this, this.deviceData)).setNegativeButton(R.string.cancel, null).show();
  }
}
