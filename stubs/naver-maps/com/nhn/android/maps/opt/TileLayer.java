// Stand-in for the Naver map library's TileLayer: takes no tiles.
package com.nhn.android.maps.opt;

import android.graphics.Bitmap;

public class TileLayer {
	final TileConfig tileConfigs = new TileConfig();

	boolean applyTile(TileConfig tileConfig, Bitmap bitmap, int tileX) {
		return false;
	}
}
