/*
 * Fills the app-detail screen from values already stored on the task's activity. It first passes
 * the task's response to ConnectionManager.errorView. It then loads up to four images and fills
 * the ranking and text views. From the app type, and from whether the package is installed, it
 * picks the launch button label and sets activity.launchType. It reads only fields the task and
 * activity already hold, so they must be set before it runs, and it ends with onAppInfo(null) and
 * dismissing the task's progress dialog.
 */
package com.fenrolia.iot_browser;

import android.content.pm.PackageManager;
import android.view.View;

class AppInfoUpdateRunnable
  implements Runnable
{
  final AppInfoTask task;

  AppInfoUpdateRunnable(AppInfoTask task)
  {
    this.task = task;
  }

  public void run()
  {
    ConnectionManager.errorView(this.task.activity, this.task.response, "/Mobius/<APP-ID>", false, true);

    // Images load only when imageLoader exists, and a URL must be non-null and longer than 10
    // characters, so an empty or very short string is skipped and that view is left unchanged.
    if (this.task.activity.imageLoader != null)
    {
      if ((this.task.activity.iconUrl != null) && (this.task.activity.iconUrl.length() > 10)) this.task.activity.imageLoader.DisplayImage(this.task.activity.iconUrl, this.task.activity.iconView);
      if ((this.task.activity.firstImageUrl != null) && (this.task.activity.firstImageUrl.length() > 10)) this.task.activity.imageLoader.DisplayImage(this.task.activity.firstImageUrl, this.task.activity.firstImageView);
      if ((this.task.activity.secondImageUrl != null) && (this.task.activity.secondImageUrl.length() > 10)) this.task.activity.imageLoader.DisplayImage(this.task.activity.secondImageUrl, this.task.activity.secondImageView);
      if ((this.task.activity.thirdImageUrl != null) && (this.task.activity.thirdImageUrl.length() > 10)) this.task.activity.imageLoader.DisplayImage(this.task.activity.thirdImageUrl, this.task.activity.thirdImageView);
    }
    // The ranking text is parsed by DataManager.getIntValue with 0 passed as the default.
    Constant.SET_RANKING(DataManager.getIntValue(this.task.activity.ranking, 0), this.task.activity.rankingView);

    this.task.activity.titleView.setText(this.task.activity.title);
    this.task.activity.providerView.setText(this.task.activity.provider);
    this.task.activity.versionView.setText(this.task.activity.version);

    // appSize must be non-null here. A blank or whitespace-only size shows no_data; otherwise "12"
    // is shown as "12MB".
    if (this.task.activity.appSize.trim().length() > 0)
      this.task.activity.sizeView.setText(String.format("%sMB", this.task.activity.appSize));
    else {
      this.task.activity.sizeView.setText(R.string.no_data);
    }

    this.task.activity.registerDateView.setText(this.task.activity.registerDate);
    this.task.activity.updateDateView.setText(this.task.activity.updateDate);
    this.task.activity.downloadCountView.setText(this.task.activity.downloadCount);
    this.task.activity.descriptionView.setText(this.task.activity.description);

    boolean installed;
    // appType must be non-null. A "web" type, in any case, skips the install check, hides the
    // installed-only view and sets launchType to Web.
    if (this.task.activity.appType.equalsIgnoreCase("web"))
    {
      this.task.activity.appTypeView.setText(R.string.web_app);
      this.task.activity.launchButtonView.setText(R.string.view_web);
      this.task.activity.installedOnlyView.setVisibility(View.INVISIBLE);

      this.task.activity.launchType = LaunchType.Web;
    }
    else
    {
      // A "link" type shows linkName as its label, and any other type shows the raw appType text.
      if (this.task.activity.appType.equalsIgnoreCase("link"))
        this.task.activity.appTypeView.setText(this.task.activity.linkName);
      else {
        this.task.activity.appTypeView.setText(this.task.activity.appType);
      }

      // the app counts as installed when its package can be looked up
      installed = true;
      try
      {
        // getPackageInfo throws when the package is not found, and any exception here counts as
        // not installed, which picks the install label and LaunchType.Install.
        this.task.activity.getPackageManager().getPackageInfo(this.task.activity.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
      } catch (Exception e) {
        e.printStackTrace();
        installed = false;
      }
      if (installed)
      {
        this.task.activity.launchButtonView.setText(R.string.app_run);
        this.task.activity.installedOnlyView.setVisibility(View.VISIBLE);

        this.task.activity.launchType = LaunchType.Run;
      }
      else
      {
        this.task.activity.launchButtonView.setText(R.string.app_install);
        this.task.activity.installedOnlyView.setVisibility(View.INVISIBLE);

        this.task.activity.launchType = LaunchType.Install;
      }
    }

    // onAppInfo runs after every view and launchType are set, so it sees the final state, and the
    // spinner stays up until then.
    this.task.activity.onAppInfo(null);
    this.task.progressDialog.dismiss();
  }
}
