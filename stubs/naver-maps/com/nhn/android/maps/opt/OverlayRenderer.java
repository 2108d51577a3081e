// Stand-in for the Naver map library's OverlayRenderer: renders no tiles.
package com.nhn.android.maps.opt;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class OverlayRenderer {
	public void setAnimating(boolean animating) {
	}

	public void render(Canvas canvas) {
	}

	public boolean renderScaled(int width, int height, Bitmap bitmap) {
		return false;
	}
}
