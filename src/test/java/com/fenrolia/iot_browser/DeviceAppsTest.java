/*
 * Tests the device screens against MobiusServer: device info fields and image, the server-error
 * path, adding and removing a favourite, app list paging, app info with its tabs and images, the
 * APK download and its cancel, and the run, web and store actions. openDevice, openApps and
 * openApp chain the screens from the menu, each started from the intent the previous screen sent.
 * Image checks fetch the same URL directly and compare pixels, polling because ImageLoader works
 * on its own threads.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Device info, its favourite, the device's apps and their info, install, run and web, from the menu.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceAppsTest extends AppTest {

	@Before
	public void start() throws Exception {
		startServer();
	}

	static AppListActivity openApps() {
		DeviceInfoActivity info = openDevice("d01");
		click(info, "onViewAppList");
		return next(info, AppListActivity.class);
	}

	static AppInfoActivity openApp(AppListActivity apps, int row) {
		// Rows are shifted by one for the header, so app row 0 is list position 1.
		apps.listView.performItemClick(null, row + 1, row + 1);
		idle();
		return next(apps, AppInfoActivity.class);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String rowText(AppListActivity apps, int row, int id) {
		// Builds a new row from the adapter instead of reading the on-screen view, so rows that
		// are off screen can be checked as well.
		return ((TextView) apps.adapter.getView(row, null, apps.listView).findViewById(id)).getText().toString();
	}

	// Waits (bounded) for ImageLoader's threads to put the image the server serves at url into the view.
	static void assertImage(String url, ImageView view) throws Exception {
		Bitmap served;
		// The expected bitmap is decoded from a separate download of the same URL.
		try (InputStream in = new URL(url).openStream()) {
			served = BitmapFactory.decodeStream(in);
		}
		// Polls up to 100 times with 50 ms sleeps, about five seconds in all, idling each time so
		// the loader's posted updates reach the view; sameAs compares size, config and pixels.
		for (int i = 0; i < 100 && !((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(served); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(url, ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(served));
	}

	static void installTempView() {
		// With this package installed, the first app's button reads run instead of install, as
		// runWithNoAppForTheSchemeShowsTheAlert checks.
		PackageInfo tempview = new PackageInfo();
		tempview.packageName = "kr.example.tempview";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tempview);
	}

	@Test
	public void deviceInfoShowsTheDeviceAndItsImage() throws Exception {
		DeviceInfoActivity info = openDevice("d01");
		assertEquals("온도센서 01", text(info, R.id.device_info_device_name_text));
		assertEquals("d01", text(info, R.id.device_info_device_id_text));
		assertEquals("Link", text(info, R.id.device_info_link_text));
		assertEquals("pangyo,sensor", text(info, R.id.device_info_group_name_text));
		assertEquals("Monitoring\nAlarm", text(info, R.id.device_info_owner_name_text));
		assertEquals("판교로 201", text(info, R.id.device_info_addr_text));
		assertEquals("sensor no.1", text(info, R.id.device_info_memo_text));
		assertEquals(info.getString(R.string.favorite_add), text(info, R.id.device_info_favorite_text));
		assertImage(Constant.GET_IMAGE_URL(info.deviceImageLink), (ImageView) info.findViewById(R.id.device_info_real_image));
	}

	@Test
	public void failedLoadShowsTheServerErrorAndTheMapWaitsForCoordinates() {
		SearchActivity search = search(startMenu(), "d01");
		// The server is stopped after the search has loaded but before the device opens, so only
		// the device load fails; nulling it stops stopServer from stopping it a second time.
		server.stop();
		server = null;
		search.deviceList.performItemClick(null, 1, 1);
		idle();
		DeviceInfoActivity info = next(search, DeviceInfoActivity.class);
		// The message is the server-error string followed by the code -1 in parentheses.
		assertEquals(info.getString(R.string.error_server_response) + "(-1)", alertMessage());
		click(info, "onViewMap");
		// With no coordinates loaded, the map button starts nothing.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void favouriteIsAddedThenRemoved() {
		DeviceInfoActivity info = openDevice("d01");
		click(info, "onAddBtn");
		assertEquals(info.getString(R.string.content_add_favorite), alertMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		// After the positive button, the device is both stored and held in
		// Common.favoriteDeviceArray, and the label switches to remove.
		assertEquals("d01", ((DeviceData) DataManager.getFavoriteDeviceData(info).get(0)).getDeviceID());
		assertTrue(DataManager.isExistFavoriteDevice("d01", Common.favoriteDeviceArray));
		assertEquals(info.getString(R.string.favorite_remove), text(info, R.id.device_info_favorite_text));

		click(info, "onAddBtn");
		assertEquals(info.getString(R.string.content_delete_favorite), alertMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		// Confirming the second prompt empties both the stored list and the in-memory array.
		assertTrue(DataManager.getFavoriteDeviceData(info).isEmpty());
		assertTrue(Common.favoriteDeviceArray.isEmpty());
		assertEquals(info.getString(R.string.favorite_add), text(info, R.id.device_info_favorite_text));
	}

	@Test
	public void appListPagesBy24() {
		AppListActivity apps = openApps();
		assertEquals("온도센서 01", apps.titleView.getText().toString());
		// A page holds 24 apps plus the header and footer rows.
		assertEquals(24 + 2, apps.listView.getCount());
		assertEquals("TempView", rowText(apps, 0, R.id.app_name_text));
		assertEquals(apps.getString(R.string.app_install), rowText(apps, 0, R.id.app_btn_text));
		assertEquals(apps.getString(R.string.view_web), rowText(apps, 1, R.id.app_btn_text));
		assertEquals("Play Store / 80 / v2.0", rowText(apps, 2, R.id.app_info_text));
		// The footer offers the next range, 25 to 26, so this device has 26 apps in all.
		assertEquals("Next (25 - 26)", text(apps, R.id.listview_footer_title));
		tapHeaderAndFooter(apps, apps.listView);

		// The second page holds the remaining 2 apps; its footer text is hidden because no page
		// follows, and the header offers the first range back.
		pageBetweenFrames(apps.listView, apps.footerView);
		assertEquals(2 + 2, apps.listView.getCount());
		assertEquals("App 26", rowText(apps, 1, R.id.app_name_text));
		assertEquals("Previous (1 - 24)", text(apps, R.id.listview_header_title));
		assertFalse(apps.footerView.findViewById(R.id.listview_footer_title).isShown());

		apps.headerView.performClick();
		idle();
		assertEquals("TempView", rowText(apps, 0, R.id.app_name_text));
		click(apps, "onBackBtn");
		assertTrue(apps.isFinishing());
	}

	@Test
	public void appInfoShowsTheAppAndItsScreenshots() throws Exception {
		AppInfoActivity app = openApp(openApps(), 0);
		assertEquals("A01", app.appCode);
		assertEquals("TempView", app.titleView.getText().toString());
		assertEquals("Example Labs", app.providerView.getText().toString());
		assertEquals("1.0.2", app.versionView.getText().toString());
		assertEquals("2.4MB", app.sizeView.getText().toString());
		assertEquals("2013-06-10", app.updateDateView.getText().toString());
		assertEquals("1520", app.downloadCountView.getText().toString());
		assertEquals("온도를 보여줍니다", app.descriptionView.getText().toString());
		assertEquals("apk", app.appTypeView.getText().toString());
		assertEquals(app.getString(R.string.app_install), app.launchButtonView.getText().toString());
		assertImage(app.iconUrl, app.iconView);

		// Screenshots stay hidden until their tab is tapped, and that tap hides the description.
		assertFalse(app.firstImageView.isShown());
		app.findViewById(R.id.appScreenshotTab).performClick();
		assertTrue(app.firstImageView.isShown());
		assertFalse(app.descriptionView.isShown());
		assertImage(app.firstImageUrl, app.firstImageView);
		click(app, "onAppInfo"); // the info tab
		assertTrue(app.descriptionView.isShown());
	}

	@Test
	public void installSavesTheServedApkAndStartsTheInstaller() throws Exception {
		AppInfoActivity app = openApp(openApps(), 0);
		click(app, "onLaunchBtn");
		// The progress dialog is already closed, because the download task ran in place during the
		// click.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		File apk = new File(Environment.getExternalStorageDirectory(), "IoT_Browser/download/tempview.apk");
		try (InputStream in = new URL(app.appDownloadUrl).openStream()) {
			// The saved file must match the served APK byte for byte.
			assertTrue(java.util.Arrays.equals(in.readAllBytes(), Files.readAllBytes(apk.toPath())));
		}
		// The installer is started from Common.mainActivity, not from the info screen.
		Intent installer = shadowOf(Common.mainActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void cancelStopsTheDownload() {
		AppInfoActivity app = openApp(openApps(), 0);
		List<Runnable> held = new ArrayList<>();
		// Holding the tasks instead of running them lets the cancel happen before the download
		// starts; running them afterwards must then leave no file and start no installer.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		click(app, "onLaunchBtn");
		press(AlertDialog.BUTTON_POSITIVE); // the progress dialog's Cancel
		held.forEach(Runnable::run);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "IoT_Browser/download/tempview.apk").exists());
		assertNull(shadowOf(Common.mainActivity).getNextStartedActivity());
	}

	@Test
	public void runAndWebAndStoreLinkStartTheirIntents() {
		installTempView();
		String[] expected = { "tempview://iot?device_id=d01", "http://m.example.com/webview", "market://details?id=kr.example.linkapp" };
		AppListActivity apps = openApps();
		// Rows 0 to 2 are an app to run, a web page and a store link, and each is launched with a
		// view intent on its expected data.
		for (int row = 0; row < 3; row++) {
			AppInfoActivity app = openApp(apps, row);
			click(app, "onLaunchBtn");
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(expected[row], intent.getDataString());
		}
	}

	@Test
	public void runWithNoAppForTheSchemeShowsTheAlert() {
		installTempView();
		AppInfoActivity app = openApp(openApps(), 0);
		assertEquals(app.getString(R.string.app_run), app.launchButtonView.getText().toString());
		// checkActivities makes startActivity throw when no activity handles the intent, and the
		// app reports that with this alert.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(app, "onLaunchBtn");
		assertEquals("Please, check the application is installed !!!", alertMessage());
	}
}
