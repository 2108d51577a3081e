/*
 * Maps overlay state indices to drawables, with index 0 as the default image. The constants below
 * are the expected keys, but any int is accepted.
 */
package net.daum.android.map.overay;

import java.util.HashMap;

public class OveralyStateListDrawable {

    public static final int MAP_COMPONENT_VIEW_IMAGE_INDEX_DEFAULT = 0;
    public static final int MAP_COMPONENT_VIEW_IMAGE_INDEX_PRESSED = 1;
    public static final int MAP_COMPONENT_VIEW_IMAGE_INDEX_DISABLED = 2;
    public static final int MAP_COMPONENT_VIEW_IMAGE_INDEX_SELECTED = 3;
    public static final int MAP_COMPONENT_VIEW_IMAGE_INDEX_DRAGGING = 4;
    /**
     * Raw map keyed by boxed Integer. A state with no image returns null, and setting the same
     * state again replaces its image.
     */
    private HashMap imageList = new HashMap<Integer, OveralyDrawable>();

    public OveralyDrawable getDrawable() {
        return (OveralyDrawable) imageList.get(MAP_COMPONENT_VIEW_IMAGE_INDEX_DEFAULT);
    }

    public OveralyDrawable getDrawable(int state) {
        return (OveralyDrawable) imageList.get(state);
    }

    public void setDrawable(int state, OveralyDrawable stateImage) {
        imageList.put(state, stateImage);
    }

    /**
     * Same as setDrawable(MAP_COMPONENT_VIEW_IMAGE_INDEX_DEFAULT, image).
     */
    public void setDrawable(OveralyDrawable defaultImage) {
        imageList.put(MAP_COMPONENT_VIEW_IMAGE_INDEX_DEFAULT, defaultImage);
    }

}
