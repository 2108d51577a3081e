/*
 * Runs on the UI thread after DeviceListTask finishes. It copies the task's parsed devices into
 * the activity list, refreshes the adapter and the header and footer text, installs the row click
 * listener, and then closes the task's progress dialog.
 */
package com.fenrolia.iot_browser;

import android.widget.TextView;

// 장치 목록의 데이터 처리를 위한 Runnable 객체
class DeviceListRefresher implements Runnable {
	final DeviceListTask task;
	
	DeviceListRefresher(DeviceListTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ConnectionManager.errorView(this.task.activity, this.task.response, "/Mobius/<TOPIC-CODE>", false, true);

		task.activity.deviceListView.setAdapter(task.activity.deviceAdapter);
		// Clearing before addAll replaces the page instead of appending to it, so only the latest
		// load is shown.
		task.activity.deviceList.clear();
		task.activity.deviceList.addAll(task.deviceList);
		task.activity.deviceAdapter.notifyDataSetChanged();

		Constant.SET_TABLE_HEADER(task.activity, (TextView) task.activity.headerView.findViewById(R.id.descText), (TextView) task.activity.footerView.findViewById(R.id.footerDescText), task.activity.startIndex, task.activity.totalCount);

		// 전달된 디바이스의 클릭 이벤트 처리를 설정
		task.activity.deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));

		// Progress Dialog Dismiss!
		task.progressDialog.dismiss();
	}
}
