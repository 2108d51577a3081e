/*
 * Draws each AppListData as a row with an icon, a ranking image, the name, an info line and a
 * launch-button label. getView reuses the row view the ListView passes back and inflates a new one
 * only when none is given. It then looks up the child views and fills them from the item at that
 * position. Icons go through one ImageLoader created with the adapter.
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

public class AppResultAdapter extends ArrayAdapter
{
    private ArrayList items;
    private ImageLoader imageLoader;

    public AppResultAdapter(Context context, ArrayList items)
    {
        // The built-in layout id only satisfies the ArrayAdapter constructor; getView inflates its
        // own row layout. items is the same list the adapter counts rows from.
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.app_listview_row, null);
        }

        AppListData appData = (AppListData) items.get(position);

        ImageView iconView = (ImageView) convertView.findViewById(R.id.app_icon_view);
        ImageView rankingView = (ImageView) convertView.findViewById(R.id.app_ranking_view);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.app_name_text);
        TextView infoTextView = (TextView) convertView.findViewById(R.id.app_info_text);
        TextView btnTextView = (TextView) convertView.findViewById(R.id.app_btn_text);

        // 앱 아이콘
        if (appData.getAppIconUrl().length() > 10)
        	imageLoader.DisplayImage(appData.getAppIconUrl(), iconView);

        // 앱 순위
        Constant.SET_RANKING(appData.getAppRanking(), rankingView);

        // 앱 이름, 다운로드 수, 버전
        nameTextView.setText(appData.getAppName());
        // Example: store "A", count "1,000" and version "2.1" give "A / 1,000 / v2.1".
        infoTextView.setText(appData.getStoreType() + " / " + appData.getAppDownloadCount() + " / v" + appData.getAppVersion());

        // 실행 방식 (Install, Run, Web)
        if (appData.getAppBtnType() == LaunchType.Web)
        	btnTextView.setText(R.string.view_web);
        else if (appData.getAppBtnType() == LaunchType.Run)
        	btnTextView.setText(R.string.app_run);
        else
        	btnTextView.setText(R.string.app_install);

        return convertView;
    }
}
