/*
 * Binds DeviceData items to device_listview_row rows. getView reuses a recycled row or inflates a
 * new one, then fills in the search/nearby label, name, address, the distance from MapWrapper's
 * current position, a thumbnail or a plain icon, the link status, and an action button. The host
 * decides the mode: setIsUseThumb switches thumbnails on, a Delete btnType shows the delete
 * controls, and a SearchActivity context shows the favorite toggle. The button's tag carries the
 * row position, which FavoriteActivity's onDeviceAddBtn parses back with toString.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceResultAdapter extends ArrayAdapter
{
    private boolean useThumb = false;

    private Context context;
    /**
     * The list given to super is the same one kept here, so changes the owner makes to it are seen
     * by both getCount and items.get.
     */
    private ArrayList items;
    
    public DeviceResultAdapter(Context context, ArrayList items)
    {
        // The simple_list_item_1 layout is never inflated, because getView supplies its own row
        // layout.
        super(context, android.R.layout.simple_list_item_1, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	// Inflation only happens when there is no recycled row; a reused row still shows the
    	// previous item's values until each view below is reset.
    	if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.device_listview_row, null);
        }

        DeviceData deviceData = (DeviceData) items.get(position);

        if (deviceData != null)
        {
        	TextView searchTypeText = (TextView) convertView.findViewById(R.id.device_search_type_text);
        	TextView nameTextView = (TextView) convertView.findViewById(R.id.device_name_text);
        	TextView addrTextView = (TextView) convertView.findViewById(R.id.device_addr_text);
        	TextView distTextView = (TextView) convertView.findViewById(R.id.device_dist_text);
        	TextView statusTextView = (TextView) convertView.findViewById(R.id.device_status_text);
        	TextView btnTextView = (TextView) convertView.findViewById(R.id.device_text_view);
        	ImageView deviceImageView = (ImageView) convertView.findViewById(R.id.device_image_view);
        	ImageView deviceThumbView = (ImageView) convertView.findViewById(R.id.device_thumb_view);
        	ImageView statusImageView = (ImageView) convertView.findViewById(R.id.device_status_img);
        	ImageView deleteImageView = (ImageView) convertView.findViewById(R.id.device_btn_img);
        	ImageView deleteTextView = (ImageView) convertView.findViewById(R.id.device_btn_text);

            // The tag is a boxed Integer, so a row at position 3 yields "3" when the handler calls
            // toString on it.
            deleteTextView.setTag(position);
            
            //검색
            searchTypeText.setText(deviceData.getIsSearch() ? context.getString(R.string.search) : context.getString(R.string.nearby));

            // 디바이스 이름
            nameTextView.setText(deviceData.getDeviceName());
            
            // 디바이스 주소
            addrTextView.setText(deviceData.getAddr());
            
            // 디바이스 거리
            Location currLoc = MapWrapper.getCurrentPos();
            // Distance is recomputed on every bind, from the device's lat/lng against whatever
            // position MapWrapper reports at that moment.
            distTextView.setText(Constant.GET_DISTANCE(currLoc, deviceData.getLat(), deviceData.getLng()));
            
            // Both branches set visibility explicitly, because a recycled row would otherwise keep
            // the previous row's thumbnail or icon state.
            if(useThumb)
            {
            	deviceThumbView.setVisibility(View.VISIBLE);
            	deviceImageView.setVisibility(View.GONE);
            	// The thumbnail is loaded by row position, not by device, so the position must
            	// match the list order.
            	Constant.SET_DEVICE_THUMB(position, deviceThumbView);
            }
            else
            {
            	deviceThumbView.setVisibility(View.GONE);
            	deviceImageView.setVisibility(View.VISIBLE);
            }
            
            // 디바이스 상태
            if(deviceData.getAlive()) {
                statusImageView.setImageResource(R.drawable.interval_bg_on);
            	statusTextView.setText("Link");
            }
            else {
                statusImageView.setImageResource(R.drawable.interval_bg_off);
            	statusTextView.setText("Unlink");
            }
            
            // 삭제버튼이 나올 화면인 경우
            if(deviceData.getBtnType() == FavoriteAction.Delete)
            {
            	// Delete mode shows the label, the background image and the button together, and
            	// the else branch hides them again for recycled rows.
            	btnTextView.setVisibility(View.VISIBLE);
            	deleteImageView.setVisibility(View.VISIBLE);
            	deleteTextView.setVisibility(View.VISIBLE);
            	
            	btnTextView.setText(R.string.delete);
            	deleteTextView.setImageResource(R.drawable.dev_btn_del);
            }
            else
            {
            	btnTextView.setVisibility(View.INVISIBLE);
            	deleteImageView.setVisibility(View.INVISIBLE);
            	// 검색 화면(onDeviceAddBtn)에서만 즐겨찾기 추가 / 추가됨 버튼 표시
            	deleteTextView.setVisibility(context instanceof SearchActivity ? View.VISIBLE : View.INVISIBLE);
            	// The icon is set even when the button is invisible: AddOK selects the set icon
            	// and every other non-Delete type selects the not-set icon.
            	deleteTextView.setImageResource(deviceData.getBtnType() == FavoriteAction.AddOK ? R.drawable.favorite_set_icon : R.drawable.favorite_not_set_icon);
            }
            
        }

        return convertView;
    }
    
    /**
     * Applies only to rows bound after the call; DeviceListActivity sets it right after
     * construction, before any data arrives.
     */
    public void setIsUseThumb(boolean value)
    {
    	useThumb = value;
    }

}
