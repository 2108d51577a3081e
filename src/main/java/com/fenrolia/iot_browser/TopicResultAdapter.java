/*
 * Binds TopicData entries to topic_listview_row views, reusing a row view when one is given. Each
 * row shows the name, the category and mode, the user and device counts, a join icon and a
 * favourite icon. One isFavorite flag, set through setIsFavorite, switches every row between the
 * favourites look (delete icon, join icon hidden) and the normal look. The flag takes effect the
 * next time rows are drawn.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class TopicResultAdapter extends ArrayAdapter
{
    /**
     * Defaults to false, so rows show the add or added icons until setIsFavorite(true) is called.
     */
    private boolean isFavorite = false;

    /**
     * Kept beside the list handed to ArrayAdapter; getView reads each entry from it by position.
     */
    private ArrayList items;

    public TopicResultAdapter(Context context, ArrayList items)
    {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.topic_listview_row, null);
        }

        TopicData topicData = (TopicData) items.get(position);

        TextView nameTextView = (TextView) convertView.findViewById(R.id.topic_name_text);
        TextView categoryTextView = (TextView) convertView.findViewById(R.id.topic_category_text);
        TextView countTextView = (TextView) convertView.findViewById(R.id.topic_count_text);
        ImageView joinImageView = (ImageView) convertView.findViewById(R.id.topic_join_btn);
        ImageView btnImageView = (ImageView) convertView.findViewById(R.id.topic_btn_img);

        // Both icons are tagged with the row position on every bind, because a reused row would
        // otherwise keep the tag of the position it showed before.
        joinImageView.setTag(position);
        btnImageView.setTag(position);

        // 토픽 이름, 카테고리, 사용자/디바이스 수
        nameTextView.setText(topicData.getTopicName());
        categoryTextView.setText(topicData.getTopicCategoryName() + " / " + topicData.getTopicMode());
        countTextView.setText(topicData.getTopicUserCount() + " / " + topicData.getTopicDeviceCount());

        // 가입하지 않은 토픽만 가입 버튼 표시
        joinImageView.setVisibility(!isFavorite && topicData.getTopicJoinYN().equalsIgnoreCase("n") ? View.VISIBLE : View.INVISIBLE);

        // 즐겨찾기 화면은 삭제, 그 외는 추가 / 추가됨
        if (isFavorite)
        	btnImageView.setImageResource(R.drawable.dev_btn_del);
        else if (topicData.getBtnType() == FavoriteAction.AddOK)
        	btnImageView.setImageResource(R.drawable.favorite_set_icon);
        else
        	btnImageView.setImageResource(R.drawable.favorite_not_set_icon);

        return convertView;
    }

    public void setIsFavorite(boolean value)
    {
    	isFavorite = value;
    }
}
