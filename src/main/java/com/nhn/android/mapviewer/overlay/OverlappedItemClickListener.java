/*
 * Passes the clicked row's position to the handler's onListItemClick; the view and the row id are
 * ignored.
 */
package com.nhn.android.mapviewer.overlay;

import android.view.View;
import android.widget.AdapterView;

class OverlappedItemClickListener implements AdapterView.OnItemClickListener {

	final NMapOverlappedPOIdataHandler handler;

	OverlappedItemClickListener(NMapOverlappedPOIdataHandler overlappedpoidatahandler) {
		handler = overlappedpoidatahandler;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		handler.onListItemClick(position);
	}

}
