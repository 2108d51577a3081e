/*
 * Shows a non-cancelable spinner while a background step that only returns null runs, then
 * switches the activity into its loaded state. AsyncTask runs onPreExecute on the UI thread to
 * build the dialog. doInBackground delegates to prepareInBackground, and onPostExecute hands the
 * result to onLoadFinished, which updates the activity's images and views and dismisses that same
 * dialog.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

class AppInfoLoadTask extends AsyncTask {

	AppInfoLoadTask(AppInfoActivity appInfoActivity) {
		this.activity = appInfoActivity;
	}

	final AppInfoActivity activity;

	/**
	 * Created in onPreExecute and dismissed in onLoadFinished, so onLoadFinished depends on
	 * onPreExecute having run first.
	 */
	private ProgressDialog progressDialog;

	protected Void prepareInBackground(Void... voids) {
		return null;
	}

	protected void onLoadFinished(Void result) {
		super.onPostExecute(result);
		activity.sendImage.setImageResource(R.drawable.send_selected);
		activity.connectImage.setImageResource(R.drawable.connected);
		// The loading view is hidden before the result view is shown, so the two never appear
		// together.
		activity.loadingView.setVisibility(View.GONE);
		activity.resultView.setVisibility(View.VISIBLE);
		progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		return prepareInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoadFinished((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
