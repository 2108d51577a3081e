/*
 * Callbacks for click, hold and drop events on an overlay.
 */
package net.daum.android.map.overay;

public interface OverayEventListener {
    public void onClick(Overlay overlay);
    public void onHold(Overlay overlay);

    public void onDrop(Overlay overlay);
}
