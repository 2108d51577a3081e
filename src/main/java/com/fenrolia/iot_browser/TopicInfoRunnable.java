package com.fenrolia.iot_browser;

import android.app.AlertDialog;

/**
 * Builds the topic info dialog from the fields GetTopicInfoTask filled, then dismisses that task's
 * progress dialog.
 */
class TopicInfoRunnable
  implements Runnable
{
  private final String topicCode;
  final GetTopicInfoTask task;

  TopicInfoRunnable(GetTopicInfoTask paramGetTopicInfoTask, String paramString)
  {
    this.task = paramGetTopicInfoTask;
    this.topicCode = paramString;
  }

  public void run()
  {
    ConnectionManager.errorView(Common.currContext, this.topicCode, "/Mobius/<TOPIC-CODE>", false, true);
    String str1 = Common.currContext.getString(2131165313);
    // topicMode and joinYn must be non-null here, or equalsIgnoreCase throws. Any mode other than
    // "private" keeps the default label.
    if (this.task.topicMode.equalsIgnoreCase("private")) {
      str1 = Common.currContext.getString(2131165314);
    }
    String str2 = Common.currContext.getString(2131165318);
    // Only "p" and "y" (any case) have their own labels. Other values keep the default.
    if (this.task.joinYn.equalsIgnoreCase("p"))
      str2 = Common.currContext.getString(2131165317);
    else if (this.task.joinYn.equalsIgnoreCase("y")) {
      str2 = Common.currContext.getString(2131165316);
    }
    // Nine label:value lines in fixed order, and each label argument is followed by its value.
    String str3 = String.format("%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s\n%s:%s", new Object[] { Common.currContext.getString(2131165311), this.task.categoryName, Common.currContext.getString(2131165312), str1, Common.currContext.getString(2131165315), str2, Common.currContext.getString(2131165319), this.task.ownerId, Common.currContext.getString(2131165321), this.task.keyword, Common.currContext.getString(2131165322), this.task.regDate, Common.currContext.getString(2131165323), this.task.userCount, Common.currContext.getString(2131165324), this.task.deviceCount, Common.currContext.getString(2131165320), this.task.description });

    new AlertDialog.Builder(Common.currContext, 3).setTitle(this.task.topicName).setMessage(str3).setPositiveButton("Close", null).show();

    this.task.progressDialog.dismiss();
  }
}
