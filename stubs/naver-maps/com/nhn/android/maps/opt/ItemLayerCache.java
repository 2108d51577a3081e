// Stand-in for the Naver map library's ItemLayerCache: a database provider with no databases.
package com.nhn.android.maps.opt;

import android.content.Context;

import com.nhn.android.data.DataManager;

public class ItemLayerCache implements DataManager.DBAdapterProvider {
	private static final ItemLayerCache instance = new ItemLayerCache();

	public static ItemLayerCache getInstance() {
		return instance;
	}

	public DBAdapter createDBAdapter(Context context, int dbIndex) {
		return new DBAdapter();
	}

	public DBAdapter getOfflineDBAdapterIfExist(Context context, int dbIndex) {
		return null;
	}

	public int getDBSize() {
		return 0;
	}

	public DBAdapter getExternalDBAdapter(Context context, int dbIndex) {
		return null;
	}

	public boolean isExternalMemory(int dbIndex) {
		return false;
	}
}
