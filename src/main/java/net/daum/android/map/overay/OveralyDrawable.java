/*
 * Holds one overlay image as a resource id, plus an optional anchor point; the id can be read as
 * an int or as a "res:<id>" path string.
 */
package net.daum.android.map.overay;

import android.graphics.PointF;

public class OveralyDrawable {


    private PointF anchor;
    private int imageResouceId;

    /**
     * With no anchor set, both coordinates read as 0.
     */
    public float getAnchorX() {
        return anchor == null ? 0.0f : anchor.x;
    }

    public float getAnchorY() {
        return anchor == null ? 0.0f : anchor.y;
    }

    public PointF getDrawableAnchor() {
        return anchor;
    }

    public String getDrawablePath() {
        // For example, resource id 42 gives "res:42".
        return String.format("res:%d", imageResouceId);
    }

    public int getImageResource() {
        return imageResouceId;
    }

    /**
     * Reuses the stored PointF when one exists, so a PointF passed to the other setter is changed
     * in place.
     */
    public void setDrawableAnchor(float x, float y) {
        if (anchor == null) {
            anchor = new PointF(x, y);
        } else {
            anchor.set(x, y);
        }
    }

    public void setDrawableAnchor(PointF anchor) {
        this.anchor = anchor;
    }

    public void setImageResource(int imageResource) {
        imageResouceId = imageResource;
    }


}
