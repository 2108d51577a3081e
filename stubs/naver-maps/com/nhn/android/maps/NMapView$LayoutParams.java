// Stand-in for the Naver map library's NMapView.LayoutParams: FrameLayout parameters with a gravity.
package com.nhn.android.maps;

import android.widget.FrameLayout;

public class NMapView$LayoutParams extends FrameLayout.LayoutParams {
	public NMapView$LayoutParams(int width, int height, int gravity) {
		super(width, height, gravity);
	}
}
