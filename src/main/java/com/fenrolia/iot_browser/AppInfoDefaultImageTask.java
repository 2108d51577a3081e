/*
 * Shows a spinner that cannot be cancelled while an empty background step runs. It then puts the
 * default logo images on the app info screen, makes its content visible and hides the loading view
 * and the spinner. doInBackground delegates to loadInfo and onPostExecute to updateViews, which
 * hold the actual steps.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

class AppInfoDefaultImageTask extends AsyncTask<Void, Void, Void> {
    final AppInfoActivity activity;
    private ProgressDialog progressDialog;

    AppInfoDefaultImageTask(AppInfoActivity appInfoActivity) {
        this.activity = appInfoActivity;
    }

    protected Void loadInfo(Void... params) {
        return null;
    }

    protected void updateViews(Void result) {
        super.onPostExecute(result);
        this.activity.iconView.setImageResource(R.drawable.icon_logo);
        this.activity.thumbnailView.setImageResource(R.drawable.logo_big);
        this.activity.contentView.setVisibility(View.VISIBLE);
        this.activity.loadingView.setVisibility(View.GONE);
        // The dialog is created in onPreExecute, which AsyncTask runs before the background step
        // and therefore before this method.
        this.progressDialog.dismiss();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadInfo(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateViews(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getString(R.string.loading_));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
