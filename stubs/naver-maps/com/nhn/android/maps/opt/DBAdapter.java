// Stand-in for the Naver map library's DBAdapter: a database that is never open.
package com.nhn.android.maps.opt;

public class DBAdapter {
	public static void setOfflineMode(boolean offline) {
	}

	public boolean isOpen() {
		return false;
	}

	public void close() {
	}
}
