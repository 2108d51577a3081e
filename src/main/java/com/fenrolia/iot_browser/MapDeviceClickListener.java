package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * One marker may stand for several devices, so the dialog title and second item depend on the
 * device count and zoom.
 */
class MapDeviceClickListener
  implements View.OnClickListener
{
  private final MapDeviceData deviceData;
  final GoogleMapActivity activity;

  MapDeviceClickListener(GoogleMapActivity paramGoogleMapActivity, MapDeviceData paramMapDeviceData)
  {
    this.activity = paramGoogleMapActivity;
    this.deviceData = paramMapDeviceData;
  }

  public void onClick(View paramView)
  {
    String str1;
    String str2;
    // A single device gets its own action. At maximum zoom a collection cannot zoom further, so
    // its label differs.
    if (this.deviceData.getDeviceCount() == 1)
    {
      str1 = this.deviceData.getDeviceName();
      str2 = this.activity.getString(R.string.view_device_info);
    }
    else
    {
      str1 = String.format("Collection (%d)", new Object[] { Integer.valueOf(this.deviceData.getDeviceCount()) });
      if (this.activity.mapView.getZoomLevel() == this.activity.mapView.getMaxZoomLevel()) {
        str2 = this.activity.getString(R.string.view_list);
      } else
        str2 = this.activity.getString(R.string.view_extend);
    }
    Toast.makeText(this.activity, str1, Toast.LENGTH_SHORT).show();
    String[] arrayOfString = new String[2];
    arrayOfString[0] = "Street View";
    arrayOfString[1] = str2;
    // The order must match MapDeviceActionListener: index 0 is Street View and index 1 is the
    // count-dependent action.
    new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(str1).setItems(arrayOfString, new MapDeviceActionListener(this, this.deviceData)).setNegativeButton(R.string.cancel, null).show();
  }
}
