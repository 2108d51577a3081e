/*
 * Forwards every click on the view it is attached to to the handler's onViewActivated.
 */
package com.nhn.android.mapviewer.overlay;

import android.view.View;

class OverlappedClickListener implements View.OnClickListener{
	final NMapOverlappedPOIdataHandler handler;
	
	OverlappedClickListener(NMapOverlappedPOIdataHandler overlappedpoidatahandler)
    {
        handler = overlappedpoidatahandler;
    }

	 
	@Override
	public void onClick(View view) {
		handler.onViewActivated();
		
	}

}
