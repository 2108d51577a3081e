// Stand-in for the Daum map SDK's internal NativeOverlay: there is no native map, so every call does nothing.
package net.daum.mf.map.n.api.internal;

import net.daum.android.map.overay.Overlay;

public class NativeOverlay {
	public NativeOverlay(Overlay overlay) {
	}

	public void hideInfoWindowWithAnimation(int id, boolean animate, boolean resetAnimation) {
	}

	public void hideWithAnimation(int id, boolean animate, boolean resetAnimation) {
	}

	public void showInfoWindowWithAnimation(int id, boolean animate, boolean resetAnimation) {
	}

	public void showWithAnimation(int id, boolean animate, boolean resetAnimation) {
	}

	public void setDraggable(boolean draggable, int id) {
	}

	public void setInfoWindowText(String text, int id) {
	}
}
