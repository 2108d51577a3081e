// Stand-in for the Naver map library's MessageSender: no network; a map version request is answered at once through the handler.
package com.nhn.android.maps.opt;

import android.os.Handler;
import android.os.Message;

import com.nhn.android.maps.mapcore.NMapTileData;

public class MessageSender {
	public static void sendMessage(Handler handler, int what, int arg) {
		handler.sendMessage(Message.obtain(handler, what, arg, 0));
	}

	/** Queues the reply to a map version request. */
	public static void postMessage(Handler handler, int what, int arg) {
		handler.sendMessage(Message.obtain(handler, what, arg, 0, new MapVersionRequest()));
	}

	/** Reverse geocoding needs the server; nothing is sent. */
	public static void postMessage(Handler handler, int what, double longitude, double latitude) {
	}

	public static NMapTileData.Provider getProvider() {
		return TileLoaderManager.getInstance();
	}
}
