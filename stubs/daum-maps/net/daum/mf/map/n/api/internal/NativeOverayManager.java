// Stand-in for the Daum map SDK's internal NativeOverayManager: hands out increasing overlay ids.
package net.daum.mf.map.n.api.internal;

public class NativeOverayManager {
	private int lastId;

	public int addDynamicOverlay(NativeOverlay overlay) {
		return ++lastId;
	}

	public void removeView(int id) {
	}
}
