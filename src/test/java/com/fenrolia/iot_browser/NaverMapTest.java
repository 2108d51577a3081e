/*
 * Covers the Naver map screens. @Before stores Naver as the map kind, clears
 * Common.mapDeviceListTask and starts the server; each test then reaches a map from the menu,
 * search results or device info. Markers are read from the POI data of the first overlay. tap
 * finds a marker by title, converts its point to pixels, sends a down and an up touch there, and
 * returns the callout dialog. The nearby map is built through an ActivityController so @After can
 * pause it. waitFor polls with real sleeps.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// The Naver map screens, with Naver chosen in the settings, against the stand-in server.
@RunWith(RobolectricTestRunner.class)
public class NaverMapTest extends AppTest {

	private ActivityController<NaverMapActivity> nearby; // paused at the end, which stops its refresh timer

	@Before
	public void chooseNaver() throws java.io.IOException {
		// Writes Naver's value under MAP_KIND in the SP_ROOT preferences. With it, the menu's map
		// button opens NaverMapActivity.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_ROOT, 0).edit()
				.putInt(Constant.MAP_KIND, MapProvider.NaverMap.getValue()).commit();
		Common.mapDeviceListTask = null; // as when the app starts
		startServer();
	}

	@After
	public void pauseMap() {
		if (nearby != null)
			nearby.pause();
	}

	@Test
	public void nearbyMapShowsTheVisibleBoxAndACalloutOpensDeviceInfo() throws Exception {
		DataManager.saveMapData(RuntimeEnvironment.getApplication(), MapProvider.NaverMap, 37.4115, 127.1115, 12);
		MenuActivity menu = startMenu();
		click(menu, "onMapBtn");
		// The intent is read off the menu and built here with a controller, so the test keeps a
		// handle for pausing.
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals(NaverMapActivity.class.getName(), open.getComponent().getClassName());
		nearby = Robolectric.buildActivity(NaverMapActivity.class, open).setup();
		NaverMapActivity naver = nearby.get();
		NMapView view = (NMapView) naver.findViewById(R.id.mapView2);
		assertEquals(12, view.getMapController().getZoomLevel());
		assertEquals(37.4115, view.getMapController().getMapCenter().latitude, 1E-6);

		// Tasks run in place here, so the first refresh parses before Common.mapDeviceListTask is set and
		// shows no marker; a drag, as a person would make, starts the next refresh.
		waitFor(() -> !view.getOverlays().isEmpty());
		// A 20-pixel leftward drag, from x 160 to 140 at y 130.
		touch(view, MotionEvent.ACTION_DOWN, 160, 130);
		touch(view, MotionEvent.ACTION_MOVE, 140, 130);
		touch(view, MotionEvent.ACTION_UP, 140, 130);
		// The dragged centre is saved as the stored map longitude.
		assertEquals(view.getMapController().getMapCenter().longitude, DataManager.getMapLng(naver, 0), 1E-6);
		waitFor(() -> markers(view).count() > 0);
		// Titles in overlay order: two clusters with their counts, then two single devices.
		assertEquals("[Collection (4), Collection (2), CCTV 30, CCTV 10]", titles(view));

		AlertDialog callout = tap(view, "CCTV 30");
		assertEquals("CCTV 30", shadowOf(callout).getTitle());
		shadowOf(callout).clickOnItem(1); // Status
		idle();
		Intent info = shadowOf(naver).getNextStartedActivity();
		assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("d30", info.getStringExtra("deviceID"));

		// Screen bounds come in microdegrees. top is the northern latitude and right the eastern
		// longitude; each is divided by 1E6 and passed as a string.
		Rect box = view.getMapProjection().getScreenBoundsE6();
		click(naver, "onViewList");
		Intent list = shadowOf(naver).getNextStartedActivity();
		assertEquals(String.valueOf(box.top / 1E6), list.getStringExtra("str_base_lt_lat"));
		assertEquals(String.valueOf(box.right / 1E6), list.getStringExtra("str_base_rb_lng"));
	}

	@Test
	public void deviceListMapMarksEachDeviceAndCentresOnTheFirst() {
		MenuActivity menu = startMenu();
		SearchActivity search = search(menu, "CCTV");
		click(search, "onViewMap");
		NaverMapDeviceListActivity naver = next(search, NaverMapDeviceListActivity.class);
		NMapView view = (NMapView) naver.findViewById(R.id.mapView2);
		java.util.List names = new java.util.ArrayList();
		for (DeviceData device : search.devices)
			names.add(device.getDeviceName());
		// The CCTV search yields 8 devices. The map's marker titles follow the same order as the
		// results.
		assertEquals(8, names.size());
		assertEquals(names.toString(), titles(view));
		DeviceData first = search.devices.get(0);
		assertEquals(first.getLat(), view.getMapController().getMapCenter().latitude, 1E-6);
		assertEquals(first.getLng(), view.getMapController().getMapCenter().longitude, 1E-6);

		AlertDialog callout = tap(view, first.getDeviceName());
		shadowOf(callout).clickOnItem(1); // Status
		idle();
		assertEquals(first.getDeviceID(), shadowOf(naver).getNextStartedActivity().getStringExtra("deviceID"));
	}

	@Test
	public void oneDeviceMapCalloutStartsStreetView() {
		DeviceInfoActivity info = openDevice("d05");
		click(info, "onViewMap");
		NaverMapOneDeviceActivity naver = next(info, NaverMapOneDeviceActivity.class);
		NMapView view = (NMapView) naver.findViewById(R.id.mapView2);
		// A one-device map carries exactly one marker, titled with the device name.
		assertEquals("[온도센서 05]", titles(view));

		AlertDialog callout = tap(view, "온도센서 05");
		shadowOf(callout).clickOnItem(0); // Street View
		idle();
		Intent street = shadowOf(naver).getNextStartedActivity();
		assertEquals(StreetViewActivity.class.getName(), street.getComponent().getClassName());
		// Street view receives the device's coordinates as strings in the lat and lng extras.
		assertEquals("37.4122", street.getStringExtra("lat"));
		assertEquals("127.1121", street.getStringExtra("lng"));
	}

	static String titles(NMapView view) {
		java.util.List titles = new java.util.ArrayList();
		// markers(view) is read again on each step. It needs at least one overlay, or get(0)
		// fails.
		for (int i = 0; i < markers(view).count(); i++)
			titles.add(markers(view).getPOIitem(i).getTitle());
		return titles.toString();
	}

	static NMapPOIdata markers(NMapView view) {
		// The cast fails unless overlay 0 is a POI overlay.
		return ((NMapPOIdataOverlay) view.getOverlays().get(0)).getPOIdata();
	}

	// Taps the marker with the title, as a finger would, and returns the callout dialog.
	static AlertDialog tap(NMapView view, String title) {
		NMapPOIdata markers = markers(view);
		for (int i = 0; i < markers.count(); i++) {
			if (title.equals(markers.getPOIitem(i).getTitle())) {
				Point p = view.getMapProjection().toPixels(markers.getPOIitem(i).getPoint(), null);
				// Touches 5 pixels above the projected point, then releases at the same spot.
				touch(view, MotionEvent.ACTION_DOWN, p.x, p.y - 5);
				touch(view, MotionEvent.ACTION_UP, p.x, p.y - 5);
				idle();
				return (AlertDialog) ShadowDialog.getLatestDialog();
			}
		}
		// When no title matches, the test fails with that title named.
		throw new AssertionError("no marker " + title);
	}

	static void touch(NMapView view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	// The main map refreshes from a timer in real time.
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of 100 ms, ten seconds. The final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
