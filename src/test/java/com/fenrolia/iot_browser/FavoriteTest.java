/*
 * Checks the favourites screen end to end. A @Before step stores two devices and one topic as
 * favourites. Each test then opens the screen from the menu, reads rows from its device and topic
 * lists, and drives deletion and taps through dialogs. open and text are shared by all tests here.
 * text returns a label only while it is shown, so a hidden label compares as the empty string. The
 * favourites must be stored before open runs.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The favourites screen, with favourites stored through DataManager before the app starts.
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends AppTest {

	@Before
	public void store() {
		// d01 is stored before d02. The tests expect d01 as the first row and as the first one
		// deleted.
		addDevice("d01", "Sensor 01");
		addDevice("d02", "Camera 02");
		DataManager.addFavoriteTopicData(RuntimeEnvironment.getApplication(),
				new TopicData("T201", "bus_stop_01", "Bus stop 01", "002", "Transit", "public", "N", 1, 2), new ArrayList());
	}

	/**
	 * Every favourite device shares type, model, coordinates and place, so the tests tell them
	 * apart only by ID and name.
	 */
	static void addDevice(String id, String name) {
		DataManager.addFavoriteDeviceData(RuntimeEnvironment.getApplication(),
				new DeviceData(true, id, name, "sensor", "TS-100", "", 37.41, 127.11, "Pangyo", ""), new ArrayList());
	}

	/**
	 * Reaches the screen through the menu's favourite button, as a user would, so that path is
	 * covered too.
	 */
	static FavoriteActivity open() {
		MenuActivity menu = startMenu();
		click(menu, "onFavoriteBtn");
		return next(menu, FavoriteActivity.class);
	}

	static String text(View view, int id) {
		TextView text = (TextView) view.findViewById(id);
		// A hidden label gives "" rather than its text. This is how the header assertions tell no
		// message apart from the empty-list message.
		return text.isShown() ? text.getText().toString() : "";
	}

	@Test
	public void listsStoredDevicesAndTopics() {
		FavoriteActivity fav = open();
		// Child 0 is the header view, so child 1 is the first stored device. Two devices are
		// stored, so the count is 2.
		assertEquals("Sensor 01", text(fav.deviceListView.getChildAt(1), R.id.device_name_text));
		assertEquals(2, fav.deviceAdapter.getCount());
		// While favourites exist, the header label is hidden and compares as "".
		assertEquals("", text(fav.deviceHeaderView, R.id.textViewPrevPage));

		click(fav, "onTopicBtn");
		assertEquals("Bus stop 01", text(fav.topicListView.getChildAt(1), R.id.topic_name_text));
		assertEquals(View.GONE, fav.deviceListView.getVisibility());
	}

	@Test
	public void deleteRemovesFromDatabaseAndListAndHeaderSaysWhenEmpty() {
		FavoriteActivity fav = open();
		// The row control deletes the favourite once the positive button of its dialog is pressed.
		// The first press removes d01, leaving d02 at index 0 and as the first row.
		click(fav, "onDeviceAddBtn");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("d02", ((DeviceData) DataManager.getFavoriteDeviceData(fav).get(0)).getDeviceID());
		assertEquals("Camera 02", text(fav.deviceListView.getChildAt(1), R.id.device_name_text));
		click(fav, "onDeviceAddBtn");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, DataManager.getFavoriteDeviceData(fav).size());
		// Once both devices are gone, the header label is shown with the favourite_empty text.
		assertEquals(fav.getString(R.string.favorite_empty), text(fav.deviceHeaderView, R.id.textViewPrevPage));

		click(fav, "onTopicBtn");
		click(fav, "onTopicAddBtn");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, DataManager.getFavoriteTopicData(fav).size());
		assertEquals(fav.getString(R.string.favorite_empty), text(fav.topicHeaderView, R.id.textViewPrevPage));
		click(fav, "onDeviceBtn"); // back on the device tab the header says it once
		String empty = fav.getString(R.string.favorite_empty);
		// Exactly one of the TextViews that views returns holds the empty message after switching
		// back, so the two tabs' messages do not both appear.
		assertEquals(1, views(fav, TextView.class).stream().filter(t -> empty.contentEquals(t.getText())).count());
	}

	@Test
	public void tapOpensDeviceInfoOrTheTopicMenu() {
		FavoriteActivity fav = open();
		// Header and footer are tapped before the row, so the next started activity read below
		// comes from the row tap.
		tapHeaderAndFooter(fav, fav.deviceListView);
		// Position 1 skips the header, so this is d01.
		fav.deviceListView.performItemClick(fav.deviceListView.getChildAt(1), 1, 0);
		idle();
		Intent info = shadowOf(fav).getNextStartedActivity();
		assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("d01", info.getStringExtra("deviceID"));

		click(fav, "onTopicBtn");
		tapHeaderAndFooter(fav, fav.topicListView);
		fav.topicListView.performItemClick(fav.topicListView.getChildAt(1), 1, 0);
		// A topic row opens a menu dialog rather than an activity. Item 0 of that menu starts an
		// activity carrying the topic code.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		idle();
		assertEquals("T201", shadowOf(fav).getNextStartedActivity().getStringExtra("topicCode"));
	}
}
