/*
 * Opens a spinner that cannot be cancelled and runs loadTopics in the background. Then, instead of
 * updating the UI directly, it posts a TopicDisplayRunnable through Constant.mHandler 100 ms
 * later. That runnable switches FavoriteActivity to the topic tab and dismisses the spinner.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class TopicLoadTask extends AsyncTask<Void, Void, Void>
{
  /**
   * Package-private so TopicDisplayRunnable can dismiss it; it is set in onPreExecute before that
   * runnable is posted.
   */
  ProgressDialog progressDialog;
  final FavoriteActivity activity;

  TopicLoadTask(FavoriteActivity activity)
  {
    this.activity = activity;
  }

  protected Void loadTopics(Void[] params)
  {
    return null;
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    return loadTopics(params);
  }

  protected void showTopics(Void result)
  {
    // super refers to AsyncTask's onPostExecute, not the override, so this does not recurse into
    // showTopics.
    super.onPostExecute(result);
    // The spinner stays visible during the 100 ms delay until TopicDisplayRunnable runs.
    Constant.mHandler.postDelayed(new TopicDisplayRunnable(this), 100L);
  }

  protected void onPostExecute(Void result)
  {
    showTopics(result);
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage(this.activity.getString(R.string.waiting));
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
  }
}
