/*
 * Shows favorite devices and favorite topics in two list views, each with its own header and
 * footer. Adapters wrap the shared Common.favoriteDeviceArray and Common.favoriteTopicArray.
 * onCreate registers this activity in Common.currActivity, attaches both adapters and loads
 * devices through FavoriteLoadTask; onTopicBtn loads topics through TopicLoadTask. Row buttons
 * carry their position in the view tag. onDeviceAddBtn and onTopicAddBtn parse that tag and show a
 * confirmation dialog, whose delete button passes the position to the matching delete listener.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class FavoriteActivity extends Activity {
	ImageView tabImageView;

	ListView deviceListView;
	DeviceResultAdapter deviceAdapter;
	View deviceHeaderView;
	View deviceFooterView;

	ListView topicListView;
	TopicResultAdapter topicAdapter;
	View topicHeaderView;
	View topicFooterView;

	public void onBackBtn(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorite);
		
		// Registered globally before any load task is started from this screen.
		Common.currActivity = this;

		tabImageView = (ImageView) findViewById(R.id.favorite_image_view);

		deviceListView = (ListView) findViewById(R.id.device_list_view);
		topicListView = (ListView) findViewById(R.id.topic_list_view);

		LayoutInflater inflater = getLayoutInflater();

		deviceHeaderView = inflater.inflate(R.layout.listview_header, null, false);
		deviceFooterView = inflater.inflate(R.layout.listview_footer, null, false);

		// Each list gets separately inflated header and footer views, because one view instance
		// cannot be attached to two lists.
		topicHeaderView = inflater.inflate(R.layout.listview_header, null, false);
		topicFooterView = inflater.inflate(R.layout.listview_footer, null, false);

		deviceListView.addHeaderView(deviceHeaderView);
		deviceListView.addFooterView(deviceFooterView);

		topicListView.addHeaderView(topicHeaderView);
		topicListView.addFooterView(topicFooterView);

		// The adapters hold the global arrays themselves, so entries added or removed there appear
		// once the adapter is notified.
		deviceAdapter = new DeviceResultAdapter(this, Common.favoriteDeviceArray);
		topicAdapter = new TopicResultAdapter(this, Common.favoriteTopicArray);

		topicAdapter.setIsFavorite(true);

		deviceListView.setAdapter(deviceAdapter);
		deviceAdapter.notifyDataSetChanged();

		topicListView.setAdapter(topicAdapter);
		topicAdapter.notifyDataSetChanged();

		onDeviceBtn(null);
	}

	public void onDeviceBtn(View v) {
		new FavoriteLoadTask(this).execute();
	}

	public void onTopicBtn(View v) {
		new TopicLoadTask(this).execute();
	}

	public void viewDeviceInfo(String deviceCode)
	{
		Common.currContext = this;
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_DEVICE_INFO), deviceCode);
	}

	public void onDeviceAddBtn(View v)
	{
		// -1 is the fallback given to getIntValue, and any negative result skips the dialog
		// entirely.
		int pos = DataManager.getIntValue(v.getTag().toString(), -1);
		
		if(pos > -1) {
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
			.setTitle(R.string.favorite_device)
			.setMessage(R.string.favorite_del_msg)
			.setPositiveButton(R.string.delete, new FavoriteDeviceDeleteListener(this, pos))
			.setNegativeButton(R.string.cancel, null).show();
		}
	}
	
	public void onJoinBtn(View v) {
	}
	
	public void onTopicAddBtn(View v)
	{
		// Same tag-to-position parsing as onDeviceAddBtn; the position comes from the topic row's
		// button tag.
		int pos = DataManager.getIntValue(v.getTag().toString(), -1);
		
		if(pos > -1) {
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
			.setTitle(R.string.favorite_device)
			.setMessage(R.string.favorite_del_msg)
			.setPositiveButton(R.string.delete, new FavoriteTopicDeleteListener(this, pos))
			.setNegativeButton(R.string.cancel, null).show();
		}
	}
}
