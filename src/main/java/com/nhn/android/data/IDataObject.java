/*
 * Describes one request that DataManager queues: its key and type, which are the values
 * DataManager's remove and cancel methods take, plus its URL, priority, UI handler, cache control
 * and the callback that receives its result.
 */
package com.nhn.android.data;

import android.os.Handler;

public abstract interface IDataObject
{
  public abstract void callbackFunc(Object data, int offlineDBType, int requestType);

  public abstract long getCacheControl();

  public abstract int getPriority();

  public abstract int getRequestKey();

  public abstract int getRequestType();

  public abstract String getRequestUrl();

  public abstract Handler getUIHandler();

  public abstract boolean getValueLcsRequest();

  public abstract boolean getValueSendBCookie();

  public abstract boolean isCancelRequest();

  public abstract boolean isSPLogRequest();
  
  public abstract void setCacheControl(long cacheControl);

}
