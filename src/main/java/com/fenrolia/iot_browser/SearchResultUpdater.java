/*
 * Applies a finished DeviceSearchTask on the UI thread: it reports server errors found in the
 * response, replaces the list rows with the fetched devices, updates the header and footer text,
 * sets the item click listener and dismisses the spinner.
 */
package com.fenrolia.iot_browser;

import android.widget.TextView;

class SearchResultUpdater implements Runnable {

	SearchResultUpdater(DeviceSearchTask deviceSearchTask) {
		this.task = deviceSearchTask;
	}

	final DeviceSearchTask task;

	public void run() {
		ConnectionManager.errorView(task.activity, task.responseBody, "/Mobius/<TOPIC-CODE>", false, true);
		task.activity.listView.setAdapter(task.activity.adapter);
		// The activity's list is cleared and refilled in place rather than replaced, so
		// notifyDataSetChanged redraws the new rows.
		task.activity.deviceList.clear();
		task.activity.deviceList.addAll(task.deviceList);
		task.activity.adapter.notifyDataSetChanged();

		TextView deviceTypeView = (TextView) task.activity.headerView.findViewById(R.id.tv_device_type);
		TextView modelNameView = (TextView) task.activity.footerView.findViewById(R.id.tv_device_model_name);
		Constant.SET_TABLE_HEADER(task.activity, deviceTypeView, modelNameView, task.activity.startIndex, task.activity.totalCount);
		task.activity.listView.setOnItemClickListener(new MapDeviceItemClickListener(this));
		// Dismisses the dialog created in the task's onPreExecute.
		task.progressDialog.dismiss();
	}
}
