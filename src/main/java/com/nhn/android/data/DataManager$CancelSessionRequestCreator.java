package com.nhn.android.data;

/**
 * Builds the request objects DataManager sends to the network manager to cancel running sessions.
 */
public abstract interface DataManager$CancelSessionRequestCreator
{
  public abstract IDataObject createCancelAllNetworkSessionRequest();

  public abstract IDataObject createCancelNetworkSessionRequestWithKey(int requestKey, boolean waitForResponse);

  public abstract IDataObject createCancelNetworkSessionRequestWithType(int requestType, boolean waitForResponse);
}
