/*
 * Shows a topic's details in an AlertDialog built on Common.currContext, using fields that
 * GetTopicInfoTask has already filled. It first passes the response to ConnectionManager.errorView
 * and finally dismisses the task's progress dialog. Common.currContext must point to a live
 * activity before this runs.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;

class TopicInfoRunnable
  implements Runnable
{
  private final String response;
  final GetTopicInfoTask task;

  TopicInfoRunnable(GetTopicInfoTask task, String response)
  {
    this.task = task;
    this.response = response;
  }

  public void run()
  {
    ConnectionManager.errorView(Common.currContext, this.response, "/Mobius/<TOPIC-CODE>", false, true);
    String modeLabel = Common.currContext.getString(R.string.mode_public);
    // topicMode must be non-null. Only "private", in any case, shows mode_private; every other
    // value shows mode_public.
    if (this.task.topicMode.equalsIgnoreCase("private")) {
      modeLabel = Common.currContext.getString(R.string.mode_private);
    }
    String joinModeLabel = Common.currContext.getString(R.string.join_mode_n);
    // joinYn must be non-null. "p" maps to join_mode_p and "y" to join_mode_y, in any case;
    // anything else keeps join_mode_n.
    if (this.task.joinYn.equalsIgnoreCase("p"))
      joinModeLabel = Common.currContext.getString(R.string.join_mode_p);
    else if (this.task.joinYn.equalsIgnoreCase("y")) {
      joinModeLabel = Common.currContext.getString(R.string.join_mode_y);
    }
    // Builds nine "label:value" lines separated by newlines, in this order: category, mode, join
    // mode, owner ID, keyword, registration date, user count, device count and description.
    String message = String.format("%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s", Common.currContext.getString(R.string.category), this.task.categoryName, Common.currContext.getString(R.string.mode), modeLabel, Common.currContext.getString(R.string.join_mode), joinModeLabel, Common.currContext.getString(R.string.owner_id), this.task.ownerId, Common.currContext.getString(R.string.keyword), this.task.keyword, Common.currContext.getString(R.string.regi_date), this.task.regDate, Common.currContext.getString(R.string.user_count), this.task.userCount, Common.currContext.getString(R.string.device_count), this.task.deviceCount, Common.currContext.getString(R.string.desc), this.task.description);

    new AlertDialog.Builder(Common.currContext, AlertDialog.THEME_HOLO_LIGHT).setTitle(this.task.topicName).setMessage(message).setPositiveButton("Close", null).show();

    // Dismissed only after the info dialog is shown, so the spinner covers the whole wait.
    this.task.progressDialog.dismiss();
  }
}
