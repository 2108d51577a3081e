/*
 * Calls the handler's onViewActivated when the view gains focus; losing focus does nothing.
 */
package com.nhn.android.mapviewer.overlay;

import android.view.View;

 class OverlappedFocusListener implements View.OnFocusChangeListener {
	
	 final NMapOverlappedPOIdataHandler handler;
	 
	 OverlappedFocusListener(NMapOverlappedPOIdataHandler overlappedpoidatahandler)
     {
         handler = overlappedpoidatahandler;
     }
	 
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus)
			handler.onViewActivated();
	}

}
