// Stand-in for the Daum map SDK's internal MapEngineManager: only the flag the overlay code passes on.
package net.daum.android.map;

public class MapEngineManager {
	private static final MapEngineManager instance = new MapEngineManager();

	public static MapEngineManager getInstance() {
		return instance;
	}

	public boolean getStopGlSwap() {
		return false;
	}
}
