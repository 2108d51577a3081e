/*
 * Holds a row's title, icon and divider views so that OverlappedListAdapter can reuse a recycled
 * row without looking them up again.
 */
package com.nhn.android.mapviewer.overlay;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder 
{
	ImageView iconView;
	ImageView dividerView;
	final OverlappedListAdapter adapter;
	TextView titleView;
	
	ViewHolder(OverlappedListAdapter overlappedlistadapter)
    {
        adapter = overlappedlistadapter;
    }
}
