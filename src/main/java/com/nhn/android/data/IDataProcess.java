/*
 * Processes one data item for a DataManager, which passes this processor to its worker thread.
 */
package com.nhn.android.data;

public abstract interface IDataProcess
{
  public abstract boolean processData(Object data, DataManager dataManager);
}
