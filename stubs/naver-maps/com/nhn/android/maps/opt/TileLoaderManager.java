// Stand-in for the Naver map library's TileLoaderManager: loads no tiles.
package com.nhn.android.maps.opt;

import com.nhn.android.maps.mapcore.NMapTileData;

public class TileLoaderManager implements NMapTileData.Provider {
	private static final TileLoaderManager instance = new TileLoaderManager();

	public static TileLoaderManager getInstance() {
		return instance;
	}

	public void start() {
	}

	public void stop() {
	}

	public void loadTile(NMapTileData tileData) {
	}

	public void loadOfflineTile(int x, int y, NMapTileData callback) {
	}

	public void cancelLoadingTile(int requestKey, boolean unused) {
	}

	public void cancelAllLoadingTiles() {
	}
}
