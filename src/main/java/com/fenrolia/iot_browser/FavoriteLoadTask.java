/*
 * Shows FavoriteActivity's favorite-device tab behind a spinner that cannot be cancelled.
 * onPreExecute opens the dialog, doInBackground calls loadFavorites, and onPostExecute calls
 * showFavorites on the UI thread. showFavorites switches the tab image, shows the device list and
 * hides the topic list. It then sets the header and footer from the size of
 * Common.favoriteDeviceArray, attaches FavoriteItemClickListener and closes the dialog.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

class FavoriteLoadTask extends AsyncTask<Void, Void, Void>
{
  /**
   * Created in onPreExecute and dismissed in showFavorites, so showFavorites depends on
   * onPreExecute having run first.
   */
  private ProgressDialog progressDialog;
  final FavoriteActivity activity;

  FavoriteLoadTask(FavoriteActivity activity)
  {
    this.activity = activity;
  }

  protected Void loadFavorites(Void[] params)
  {
    return null;
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    return loadFavorites(params);
  }

  protected void showFavorites(Void result)
  {
    // super refers to AsyncTask's onPostExecute, not this class's override, so this call does not
    // loop back into showFavorites.
    super.onPostExecute(result);

    this.activity.tabImageView.setImageResource(R.drawable.nav_title_1);
    this.activity.deviceListView.setVisibility(View.VISIBLE);
    this.activity.topicListView.setVisibility(View.GONE);
    Constant.SET_FAVORITE_HEADER((TextView)this.activity.deviceHeaderView.findViewById(R.id.textViewPrevPage), (TextView)this.activity.deviceFooterView.findViewById(R.id.textViewNextPage), Common.favoriteDeviceArray.size());

    // The listener receives this task so it can reach the activity's viewDeviceInfo.
    this.activity.deviceListView.setOnItemClickListener(new FavoriteItemClickListener(this));
    this.progressDialog.dismiss();
  }

  protected void onPostExecute(Void result)
  {
    showFavorites(result);
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage(this.activity.getString(R.string.waiting));
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // Because the dialog cannot be cancelled, the user cannot close it; only showFavorites
    // dismisses it.
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
  }
}
