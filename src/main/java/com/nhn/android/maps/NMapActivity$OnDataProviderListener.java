package com.nhn.android.maps;

import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

public abstract interface NMapActivity$OnDataProviderListener
{
  public abstract void onReverseGeocoderResponse(NMapPlacemark placemark, NMapError error);
}
