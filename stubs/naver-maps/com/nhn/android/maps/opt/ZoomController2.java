// Stand-in for the Naver map library's map engine: no tiles; it only answers the zoom range, reading the level from the controller it was started with.
package com.nhn.android.maps.opt;

import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.mapcore.NMapTileData;

public class ZoomController2 {
	private NMapController mapState;

	/** One engine per activity. */
	public static ZoomController2 getInstance() {
		return new ZoomController2();
	}

	public void destroy() {
		mapState = null;
	}

	public void start(NMapController mapState) {
		this.mapState = mapState;
	}

	public void stop(NMapController mapState) {
	}

	public void updateZoomLevelLimit() {
	}

	public void setTileDataProvider(NMapTileData.Provider provider) {
	}

	public int getZoomLevel() {
		return mapState.getZoomLevel();
	}

	public int getMaxZoom() {
		return mapState.getMaxZoomLevel();
	}

	public int getMinZoom() {
		return mapState.getMinZoomLevel();
	}

	public boolean isValidZoom(int level) {
		return level >= getMinZoom() && level <= getMaxZoom();
	}
}
