/*
 * Lists the handler's overlapped entries and reads handler.overlappedItems on every call, so
 * counts and rows follow its current contents. The row layout and view ids come from
 * handler.resourceProvider. Each row shows the item's title and icon, and the divider is hidden on
 * the last row. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhn.android.maps.opt.OverlappedEntry;
import com.nhn.android.maps.overlay.NMapPOIitem;

class OverlappedListAdapter extends BaseAdapter{
	
	private final LayoutInflater inflater;
	
	final NMapOverlappedPOIdataHandler handler;
	
	public OverlappedListAdapter(NMapOverlappedPOIdataHandler overlappedpoidatahandler, Context context) {
		handler = overlappedpoidatahandler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return handler.overlappedItems.count();
	}

	@Override
	public Object getItem(int position) {
		return handler.overlappedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {

		View view = convertview;
		ViewHolder viewholder;
		// A new row is inflated once, and its child views are looked up and kept in the holder.
		if(view == null){
			view = inflater.inflate(handler.resourceProvider.getListItemLayoutIdForOverlappedListView(), null);	
			
			viewholder = new ViewHolder(this);
			viewholder.titleView = (TextView) view.findViewById(handler.resourceProvider.getListItemTextViewId());
			viewholder.iconView = (ImageView) view.findViewById(handler.resourceProvider.getListItemImageViewId());
			viewholder.dividerView = (ImageView) view.findViewById(handler.resourceProvider.getListItemDividerId());
			view.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) view.getTag();
		}
		
		OverlappedEntry overlapEntry = handler.overlappedItems.get(position);
		
		if(overlapEntry != null){
			NMapPOIitem nmapPOIitem = overlapEntry.getPOIitem();
			
			if(nmapPOIitem != null){
				viewholder.titleView.setText(nmapPOIitem.getTitle());
				// Example: with 3 entries, position 2 hides the divider and positions 0 and 1 show
				// it; both cases are set because rows are reused.
				if(handler.overlappedItems.count() == position + 1){
					viewholder.dividerView.setVisibility(View.GONE);
				}else{
					viewholder.dividerView.setVisibility(View.VISIBLE);
				}
				
				handler.resourceProvider.setOverlappedItemResource(nmapPOIitem, viewholder.iconView);
			}
		}
		return view;
	}
	
}
