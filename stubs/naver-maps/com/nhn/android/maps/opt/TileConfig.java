// Stand-in for the Naver map library's TileConfig: the tile bitmap format (there are no tiles).
package com.nhn.android.maps.opt;

import android.graphics.Bitmap;

public class TileConfig {
	public static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	public static final Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;

	/** The configuration of a tile row: this one for every row. */
	public TileConfig getConfig(int row) {
		return this;
	}
}
