/*
 * Handles what-0 messages carrying loaded tile data. It looks up the tile config for the tile's Y
 * index and hands the bitmap and X index to the owning tile layer. If the layer does not accept
 * the tile, the bitmap is recycled; any other message returns false.
 */
package com.nhn.android.maps.opt;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.nhn.android.maps.mapcore.NMapTileData;

class TileDataCallback implements Handler.Callback {

	final TileLayer owner;

	TileDataCallback(final TileLayer tileLayer) {
		owner = tileLayer;
	}

	@Override
	public boolean handleMessage(Message msg) {

		boolean handled = false;

		switch (msg.what) {

		case 0: // tile loaded but not yet rendered
			if (msg.obj instanceof NMapTileData) {
				NMapTileData data = (NMapTileData) msg.obj;
				TileConfig tileConfig = owner.tileConfigs.getConfig(data.getTileY());
				Bitmap bitmap = data.getBitmap();
				if ((bitmap != null) && !owner.applyTile(tileConfig, bitmap, data.getTileX())) {
					data.recycleBitmap();
				}
				handled = true;
			}
			break;
		}

		return handled;
	}

}
