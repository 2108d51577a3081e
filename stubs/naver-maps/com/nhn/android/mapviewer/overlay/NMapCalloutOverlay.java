// Stand-in for the Naver map library's NMapCalloutOverlay: the bubble over a focused marker; none is drawn here, only the click listener type is used.
package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;

public abstract class NMapCalloutOverlay extends NMapOverlay {
	public interface OnClickListener {
		void onClick(NMapCalloutOverlay callout, NMapOverlay overlay, NMapOverlayItem item);
	}
}
