package com.nhn.android.data;

import android.content.Context;

import com.nhn.android.maps.opt.DBAdapter;

/**
 * Supplies DataManager with the database count and with internal or external adapters per index.
 */
public abstract interface DataManager$DBAdapterProvider
{
  public abstract DBAdapter createDBAdapter(Context context, int dbIndex);

  public abstract DBAdapter getOfflineDBAdapterIfExist(Context context, int dbIndex);

  public abstract int getDBSize();

  public abstract DBAdapter getExternalDBAdapter(Context context, int dbIndex);

  public abstract boolean isExternalMemory(int dbIndex);
}
