package com.nhn.android.maps.opt;

import android.graphics.Bitmap;

import com.nhn.android.maps.maplib.NGeoPoint;

class Snapshot {

    public int zoom;
	public NGeoPoint geoPoint;
	public float scale = 1f;
	public final float[] pivot = new float[2];
	public Bitmap bitmap;
    public boolean retained;    // bitmap 공유시 재활용 방지

    /**
     * Recycles the bitmap unless it is retained.
     */
	public void recycle() {
		if (bitmap != null) {
            if (!retained) {
			    bitmap.recycle();
            }
			bitmap = null;
		}
	}
}
