/*
 * Tests the Daum map screens: the map around a saved point, its marker balloon actions, zoom saved
 * per map provider, the map of search results, and the single-device web map. Setup selects the
 * Daum provider and a saved map point before each test. It also swaps the AsyncTask executor so
 * tasks begun off the main thread get threads of their own. Tests then poll the map view for the
 * markers its refresh adds, and each test's map activity is paused afterwards.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// The Daum map screens, chosen in the settings, against the stand-in server's devices near 37.4121,127.1121.
@RunWith(RobolectricTestRunner.class)
public class DaumMapTest extends AppTest {

	Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Set by openMap so pauseMap can pause the last map opened; it stays null when a test never
	 * opens a map.
	 */
	ActivityController<DaumMapActivity> map;

	@Before
	public void chooseDaum() throws Exception {
		startServer();
		ctx.getSharedPreferences(Constant.SP_ROOT, 0).edit().putInt(Constant.MAP_KIND, MapProvider.DaumMap.getValue()).commit();
		// Saves the starting point under the Daum key; the map then opens at zoom level 0, as the
		// zoom test asserts.
		DataManager.saveMapData(ctx, MapProvider.DaumMap, 37.4121, 127.1121, 0);
		// The map's Timer starts its request off the main thread; it runs on a thread of its own there, as on a device.
		final Thread main = Thread.currentThread();
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			// Tasks started on the test thread still run in place, as in AppTest's setup.
			if (Thread.currentThread() == main)
				r.run();
			else
				new Thread(r).start();
		});
	}

	// Pausing stops the map's refresh Timer.
	@After
	public void pauseMap() {
		if (map != null)
			map.pause();
	}

	DaumMapActivity openMap(MenuActivity menu) {
		click(menu, "onMapBtn");
		// Builds the activity from the intent the menu sent, and keeps the controller so it can be
		// paused later.
		map = Robolectric.buildActivity(DaumMapActivity.class, started(menu, DaumMapActivity.class)).setup();
		idle();
		return map.get();
	}

	// Names of the markers shown, once the map's refresh has placed them.
	static List<String> markers(MapView mapView) throws InterruptedException {
		List<String> names = new ArrayList<String>();
		// Polls up to 100 times with a 100 ms sleep, about ten seconds in all, and stops at the
		// first pass that finds any marker; each pass idles so the map's posted work runs.
		for (int i = 0; i < 100 && names.isEmpty(); i++) {
			Thread.sleep(100);
			idle();
			for (int j = 0; j < mapView.getChildCount(); j++)
				names.add(((MapPOIItem) mapView.getChildAt(j).getTag()).getItemName());
		}
		return names;
	}

	// Taps the named marker and picks an item of its balloon's dialog.
	static AlertDialog tap(MapView mapView, String name, int item) {
		for (int j = 0; j < mapView.getChildCount(); j++) {
			View marker = mapView.getChildAt(j);
			if (name.equals(((MapPOIItem) marker.getTag()).getItemName())) {
				marker.performClick();
				// The marker click shows an item dialog at once, and clickOnItem picks an entry as
				// a tap would.
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				shadowOf(dialog).clickOnItem(item);
				idle();
				return dialog;
			}
		}
		throw new AssertionError("no marker " + name);
	}

	static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void mapShowsMarkersOfVisibleBoxAndBalloonOpensDeviceInfo() throws Exception {
		DaumMapActivity activity = openMap(startMenu());
		MapView mapView = activity.mapView;

		// d01-d06 lie in the visible box; the server's 4x4 cells put d03, d05 and d06 together
		List<String> names = markers(mapView);
		assertEquals(4, names.size());
		assertTrue(names.containsAll(List.of("온도센서 01", "CCTV 02", "Street light 04", "Collection(3)")));
		for (int j = 0; j < mapView.getChildCount(); j++) {
			View marker = mapView.getChildAt(j);
			// Each marker view must be laid out wholly inside the map view.
			assertTrue(marker.getLeft() >= 0 && marker.getRight() <= mapView.getWidth());
			assertTrue(marker.getTop() >= 0 && marker.getBottom() <= mapView.getHeight());
		}

		// the list button lists the same box
		click(activity, "onViewList");
		Intent list = started(activity, MapDeviceListActivity.class);
		// The box arrives as string extras, which are parsed back into numbers and must reach past
		// the given latitude and longitude.
		assertTrue(Double.valueOf(list.getStringExtra("str_base_lt_lat")) > 37.41225 && Double.valueOf(list.getStringExtra("str_base_rb_lng")) > 127.1122);

		AlertDialog balloon = tap(mapView, "CCTV 02", 1);
		assertEquals("CCTV 02", shadowOf(balloon).getTitle().toString());
		assertEquals("d02", started(activity, DeviceInfoActivity.class).getStringExtra("deviceID"));
	}

	@Test
	public void zoomIsSavedAndRestoredUnderTheDaumKey() throws Exception {
		MenuActivity menu = startMenu();
		DaumMapActivity activity = openMap(menu);
		assertEquals(0, activity.mapView.getZoomLevel());
		markers(activity.mapView);

		// the collection's "View collection" zooms in on it
		AlertDialog balloon = tap(activity.mapView, "Collection(3)", 1);
		assertEquals("View collection", shadowOf(balloon).getItems()[1].toString());
		// Item 1 of a collection balloon zooms the map to level -1, which is saved under the Daum
		// key only; the GoogleMap key still reads back its default of 9.
		assertEquals(-1, activity.mapView.getZoomLevel());
		assertEquals(-1f, DataManager.getMapZoom(ctx, MapProvider.DaumMap, 3f), 0);
		assertEquals(9f, DataManager.getMapZoom(ctx, MapProvider.GoogleMap, 9f), 0);

		map.pause();
		// After the pause, a newly opened map restores level -1 from the saved value.
		assertEquals(-1, openMap(menu).mapView.getZoomLevel());
	}

	@Test
	public void searchResultsMapCentresOnFirstDeviceWithAMarkerEach() throws Exception {
		MenuActivity menu = startMenu();
		SearchActivity search = search(menu, "CCTV");
		click(search, "onViewMap");
		DaumMapDeviceListActivity list = next(search, DaumMapDeviceListActivity.class);
		MapView mapView = views(list, MapView.class).get(0);

		// the first result, d18, is the centre; each of the 8 results has its marker
		assertEquals(37.4065, mapView.getMapCenterPoint().getMapPointGeoCoord().latitude, 1e-9);
		assertEquals(127.1185, mapView.getMapCenterPoint().getMapPointGeoCoord().longitude, 1e-9);
		assertEquals(0, mapView.getZoomLevel());
		assertEquals(8, search.devices.size());
		List<String> names = new ArrayList<String>();
		for (DeviceData device : search.devices)
			names.add(device.getDeviceName());
		// The markers come in the same order as the search results.
		assertEquals(names, markers(mapView));

		AlertDialog balloon = tap(mapView, "CCTV 06", 0);
		assertEquals("View info", shadowOf(balloon).getItems()[1].toString());
		// Item 0 of a device balloon opens the street view, with the point passed as string
		// extras.
		Intent street = started(list, StreetViewActivity.class);
		assertEquals("37.41225", street.getStringExtra("lat"));
		assertEquals("127.1122", street.getStringExtra("lng"));
	}

	// Device info's map shows the device in a web map; a decimal-comma locale still writes its point with decimal points.
	@Test
	public void deviceInfoMapQueriesThePointWithDecimalPoints() {
		DeviceInfoActivity info = openDevice("d07");
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with commas, so the URL check shows the point is
		// formatted independently of the default locale; finally puts the old locale back for the
		// other tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			click(info, "onViewMap");
			MapOneDeviceActivity one = next(info, MapOneDeviceActivity.class);
			String url = shadowOf((WebView) one.findViewById(R.id.mapWebView)).getLastLoadedUrl();
			assertTrue(url, url.endsWith("?q=37.409500,127.117500"));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
