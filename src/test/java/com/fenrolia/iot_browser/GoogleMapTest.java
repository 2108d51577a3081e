/*
 * Drives the Google map screens reached from the menu, search results and device info, against the
 * server started in @Before. It checks marker placement, cluster dialogs, the device list for the
 * visible box, and street view. openMap is the shared entry point. It saves a start position,
 * opens the map, waits for the first refresh to set Common.mapDeviceListTask, then drags to start
 * a refresh that yields markers. It polls with real sleeps plus idle. map is a field so @After can
 * pause it between tests. tap, choose and title wrap the dialog a marker click raises.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Locale;

import com.google.android.maps.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mixare.MixView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapTest extends AppTest {

	/**
	 * Set by openMap or by a test, so pauseMap can stop that map. It stays null when a test never
	 * opens the main map.
	 */
	GoogleMapActivity map;

	@Before
	public void start() throws Exception {
		startServer();
		// Common holds this static across tests. openMap's first wait loop relies on it starting
		// null.
		Common.mapDeviceListTask = null; // not one left by an earlier test
	}

	// Stops the map's refresh timer.
	@After
	public void pauseMap() {
		if (map != null)
			map.onPause();
	}

	// The menu's map button at the saved position and zoom. Tasks run in place here, so the first refresh parses
	// before Common.mapDeviceListTask is set and drops its list: wait for it, pan by dx pixels, wait for the markers.
	GoogleMapActivity openMap(MenuActivity menu, double lat, int zoom, int dx) throws Exception {
		// Longitude is always 127.11. Only latitude and zoom differ between tests.
		DataManager.saveMapData(menu, MapProvider.GoogleMap, lat, 127.11, zoom);
		click(menu, "onMapBtn");
		map = next(menu, GoogleMapActivity.class);
		assertEquals(zoom, map.mapView.getZoomLevel());
		// Polls up to 50 × 100 ms, five seconds. It stops early once the task is set and never
		// fails on timeout itself; the later assertions do.
		for (int i = 0; i < 50 && Common.mapDeviceListTask == null; i++)
			Thread.sleep(100);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == 0 ? 200 : 200 - dx, 200, 0));
		// Markers are the map view's children. The loop waits up to five seconds for the first
		// one, idling between sleeps so posted results are applied.
		for (int i = 0; i < 50 && map.mapView.getChildCount() == 0; i++) {
			Thread.sleep(100);
			idle();
		}
		return map;
	}

	static AlertDialog tap(View marker) {
		marker.performClick();
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void choose(AlertDialog dialog, int item) {
		// Clicks the dialog's list row directly, passing the position as the row id too.
		dialog.getListView().performItemClick(null, item, item);
		idle();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void mapPlacesOneMarkerPerCellOfTheVisibleBoxAndSavesThePannedPosition() throws Exception {
		openMap(startMenu(), 37.424, 14, 40);
		MapView view = map.mapView;
		double lng = view.getMapCenter().getLongitudeE6() / 1E6;
		// The panned centre has been saved as the stored map longitude.
		assertEquals(lng, DataManager.getMapLng(map, 0), 1E-6);
		assertTrue(lng > 127.11);

		// The view shows the city north of 37.408: its 21 devices, in markers (at most 4 x 4 cells) inside the view.
		int devices = 0;
		// A box of at most 4 × 4 cells gives at most 16 markers. More than one marker shows the
		// devices were split over cells.
		assertTrue(view.getChildCount() > 1 && view.getChildCount() <= 16);
		for (int i = 0; i < view.getChildCount(); i++) {
			View marker = view.getChildAt(i);
			int x = (marker.getLeft() + marker.getRight()) / 2, y = (marker.getTop() + marker.getBottom()) / 2;
			assertTrue(x > 0 && x < view.getWidth() && y > 0 && y < view.getHeight());
			AlertDialog dialog = tap(marker);
			String name = title(dialog);
			// A cluster's title carries its device count: "Collection (5)" stripped of non-digits
			// gives 5. Any other title is one device. The sum counts every device in the box once.
			devices += name.startsWith("Collection") ? Integer.parseInt(name.replaceAll("\\D", "")) : 1;
			dialog.dismiss();
		}
		assertEquals(21, devices);

		click(map, "onViewList");
		// The list for the visible box holds the same 21 devices that the markers summed to.
		assertEquals(21, next(map, MapDeviceListActivity.class).deviceList.size());
	}

	// A locale that writes decimal commas still sends the visible box with decimal points.
	@Test
	public void decimalCommaLocaleStillGetsTheMarkersAndListOfTheVisibleBox() throws Exception {
		Locale locale = Locale.getDefault();
		// The old locale is restored in finally, so the change does not leak into later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			openMap(startMenu(), 37.424, 14, 40);
			assertTrue(map.mapView.getChildCount() > 1);
			click(map, "onViewList");
			assertEquals(21, next(map, MapDeviceListActivity.class).deviceList.size());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void clusterAtHighestZoomListsItsDevicesInPages() throws Exception {
		MenuActivity menu = startMenu();
		openMap(menu, 37.41, 5, 10);
		// At zoom 5 all devices fall into one cluster.
		assertEquals(1, map.mapView.getChildCount());
		View cluster = map.mapView.getChildAt(0);

		AlertDialog dialog = tap(cluster);
		assertEquals("Collection (30)", title(dialog));
		// Below the highest zoom, item 1 of a cluster dialog zooms in by one level, here from 5 to
		// 6.
		choose(dialog, 1);
		assertEquals(6, map.mapView.getZoomLevel()); // not the highest zoom yet: zooms in

		// At zoom 21, the same item 1 becomes the view-list entry.
		map.mapController.setZoom(21);
		dialog = tap(cluster);
		assertEquals(map.getString(R.string.view_list), dialog.getListView().getItemAtPosition(1));
		choose(dialog, 1);
		MapDeviceListActivity list = next(map, MapDeviceListActivity.class);
		// The list receives the cluster's box corners as its bounds.
		assertEquals(37.4195, list.baseLtLat, 1E-9);
		assertEquals(127.1198, list.baseRbLng, 1E-9);
		// The cluster holds 30 devices. The first page shows 24; paging forward shows the other 6,
		// and the header returns to the 24.
		assertEquals(24, list.deviceList.size());

		ListView rows = (ListView) list.findViewById(R.id.listView);
		pageBetweenFrames(rows, list.footerView);
		assertEquals(6, list.deviceList.size());
		list.headerView.performClick();
		idle();
		assertEquals(24, list.deviceList.size());

		// Position 1 is the first device after the header, so its ID is deviceList's first entry.
		rows.performItemClick(null, 1, 1);
		idle();
		assertEquals(((DeviceData) list.deviceList.get(0)).getDeviceID(),
				shadowOf(list).getNextStartedActivity().getStringExtra("deviceID"));
		tapHeaderAndFooter(list, rows);
	}

	@Test
	public void searchResultsMapShowsEachDeviceAndOffersDeviceInfo() {
		MenuActivity menu = startMenu();
		SearchActivity search = search(menu, "pangyo");
		click(search, "onViewMap");
		GoogleMapDeviceListActivity map = next(search, GoogleMapDeviceListActivity.class);
		assertEquals(search.devices.size(), map.mapView.getChildCount());
		assertEquals(search.devices.get(0).getLat(), map.mapView.getMapCenter().getLatitudeE6() / 1e6, 1e-5); // centred on the first

		DeviceData device = search.devices.get(3);
		AlertDialog dialog = tap(map.mapView.getChildAt(3));
		assertEquals(device.getDeviceName(), title(dialog));
		// Item 0 is Street View, so item 1, chosen next, opens device info for the tapped device.
		assertEquals("Street View", dialog.getListView().getItemAtPosition(0));
		choose(dialog, 1);
		assertEquals(device.getDeviceID(), next(map, DeviceInfoActivity.class).getIntent().getStringExtra("deviceID"));
	}

	@Test
	public void deviceInfoMapOpensStreetViewAtTheDevice() {
		DeviceInfoActivity info = openDevice("d07");
		click(info, "onViewMap");
		GoogleMapOneDeviceActivity one = next(info, GoogleMapOneDeviceActivity.class);
		assertEquals(1, one.mapView.getChildCount());

		AlertDialog dialog = tap(one.mapView.getChildAt(0));
		// A single-device map's marker dialog offers only Street View.
		assertEquals(1, dialog.getListView().getCount());
		choose(dialog, 0);
		StreetViewActivity street = next(one, StreetViewActivity.class);
		String url = shadowOf((WebView) street.findViewById(R.id.mapWebView)).getLastLoadedUrl();
		// The street view page gets the device's coordinates in its cbll parameter.
		assertTrue(url, url.endsWith("cbll=37.4095,127.1175"));
		click(street, "onBackBtn");
		assertTrue(street.isFinishing());
	}

	@Test
	public void showRealMakesTheArButtonOpenMixView() throws Exception {
		MenuActivity menu = startMenu();
		// The term is typed and searched before the map opens. The test expects it to make the
		// map's AR button start MixView.
		menu.searchField.setText("show real");
		click(menu, "onSearchBtn");
		shadowOf(menu).getNextStartedActivity(); // the search itself
		click(menu, "onMapBtn");
		map = next(menu, GoogleMapActivity.class);
		click(map, "onBtnAR");
		next(map, MixView.class);
	}
}
