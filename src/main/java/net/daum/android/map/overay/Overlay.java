/*
 * Map overlay state on the Java side: coordinates, per-state images, info window text, listeners
 * and a tag, with display changes forwarded to a NativeOverlay by id. Show, hide and
 * info-window-text calls are queued on MapTaskManager instead of running at once. They take effect
 * in queue order and use whatever id is set when each task runs. Draggable changes reach the
 * native side immediately. The id comes from outside through setId, so native calls made before
 * that use the default 0.
 */
package net.daum.android.map.overay;

import android.text.TextUtils;

import net.daum.android.map.MapEngineManager;
import net.daum.android.map.coord.MapCoord;
import net.daum.mf.map.n.api.internal.NativeOverlay;
import net.daum.mf.map.task.MapTaskManager;

public class Overlay {

    private MapCoord coord;
    private OveralyStateListDrawable stateListDrawable = new OveralyStateListDrawable();
    private boolean isDraggable;
    /**
     * Package-visible id that identifies this overlay in every native call; it stays 0 until setId
     * is called.
     */
    int id;
    /*package*/ NativeOverlay nativeOverlay = null;

    private String infoWindowText;
    private InfoWindowDelegate infoWindowDelegate;
    private OverayEventListener eventListener;
    
    private Object tag;

    public Overlay() {
        // Each Overlay creates its own NativeOverlay, bound to itself.
        nativeOverlay = new NativeOverlay(this);
    }

    public MapCoord getCoord() {
        return coord;
    }

    /**
     * Returns null for a state that has no image set.
     */
    public OveralyDrawable getDrawable(int state) {
        return stateListDrawable.getDrawable(state);
    }

    public int getId() {
        return id;
    }

    public InfoWindowDelegate getInfoWindowDelegate() {
        return infoWindowDelegate;
    }

    public String getInfoWindowText() {
        return infoWindowText;
    }

    public OverayEventListener getOverayEventListener() {
        return eventListener;
    }
    
    public Object getTag() {
        return tag;
    }

    public void hideInfoWindowWithAnimation(final boolean animate, final boolean resetAnimation) {
        MapTaskManager.getInstance().queueTask(new Runnable() {
            public void run() {
                nativeOverlay.hideInfoWindowWithAnimation(id, animate, resetAnimation);
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

    public void hideWithAnimation(final boolean animate, final boolean resetAnimation) {
        MapTaskManager.getInstance().queueTask(new Runnable() {
            public void run() {
                nativeOverlay.hideWithAnimation(id, animate, resetAnimation);
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

    public boolean isDraggable() {
        return isDraggable;
    }

    public void setCoord(MapCoord coord) {
        this.coord = coord;
    }

    public void setDraggable(boolean isDraggable) {
        // Only a real change reaches the native side, so setting the same value twice makes one
        // native call.
        if (this.isDraggable != isDraggable) {
            this.isDraggable = isDraggable;
            nativeOverlay.setDraggable(isDraggable, id);
        }
    }

    public void setDrawable(int state, OveralyDrawable stateImage) {
        stateListDrawable.setDrawable(state, stateImage);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(OveralyDrawable defaultImage) {
        // Stores the image under the default state index 0.
        stateListDrawable.setDrawable(defaultImage);
    }

    public void setInfoWindowDelegate(InfoWindowDelegate infoWindowDelegate) {
        this.infoWindowDelegate = infoWindowDelegate;
    }

    public void setInfoWindowText(final String infoWindowText) {
        // The field is set right away, so getInfoWindowText and showInfoWindowWithAnimation see
        // the new text before the queued native update runs.
        this.infoWindowText = infoWindowText;
        MapTaskManager.getInstance().queueTask(new Runnable() {
            public void run() {
                // This reads the parameter captured at call time, not the field, so a later setter
                // call does not change what this task sends.
                nativeOverlay.setInfoWindowText(infoWindowText, id);
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

    public void setOverayEventListener(OverayEventListener overayEventListener) {
        this.eventListener = overayEventListener;
    }
    
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindowWithAnimation(final boolean animate, final boolean resetAnimation) {
        // Null or empty text skips the request, and no task is queued.
        if (!TextUtils.isEmpty(infoWindowText)) {
            MapTaskManager.getInstance().queueTask(new Runnable() {
                public void run() {
                    nativeOverlay.showInfoWindowWithAnimation(id, animate, resetAnimation);
                }
            }, MapEngineManager.getInstance().getStopGlSwap());
        }
    }

    public void showWithAnimation(final boolean animate, final boolean resetAnimation) {
        MapTaskManager.getInstance().queueTask(new Runnable() {
            public void run() {
                nativeOverlay.showWithAnimation(id, animate, resetAnimation);
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

}
