/*
 * Callback interface notified when an overlay's info window is clicked.
 */
package net.daum.android.map.overay;

public interface InfoWindowDelegate {
    public void onClickInfoWindow(Overlay overlay);
}
