package com.nhn.android.maps;

public abstract interface NMapCompassManager$OnCompassChangeListener
{
  /**
   * Return false to be unregistered after this call.
   */
  public abstract boolean onSensorChanged(NMapCompassManager compassManager, float heading);
}
