// Stand-in for the Naver map library's NetworkManager: sends nothing (no network).
package com.nhn.android.maps.opt;

import com.nhn.android.data.IDataObject;

public class NetworkManager {
	public NetworkManager(int connections) {
	}

	public void attachQueue(RequestQueue queue) {
	}

	public void sendRequest(IDataObject request) {
	}

	public void shutdown() {
	}
}
