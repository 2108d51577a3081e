/*
 * Robolectric tests that walk the app from the menu into a topic category and check both what the
 * screens show and what reaches the server. openCategory, tapRow and tapRowChild are the shared
 * steps. Every list here has a header at row 0 and a footer after the items, so an item's index is
 * shifted by one. Inherited helpers such as startServer, press and pageBetweenFrames do the rest.
 * Each test then reads back the server's join state or the static Common arrays that the app
 * fills.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Topic categories, topic lists, join, topic info and the devices of a topic, from the menu on.
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends AppTest {

	@Before
	public void start() throws Exception {
		startServer();
	}

	// Menu -> topic button -> category screen -> the tile of the category.
	static TopicListActivity openCategory(int tile) {
		MenuActivity menu = startMenu();
		click(menu, "onTopicBtn");
		TopicCategoryActivity categories = next(menu, TopicCategoryActivity.class);
		// A tile label is checked first, so a failure here means the category screen was never
		// reached.
		assertEquals(categories.getString(R.string.topic_government), text(categories.findViewById(R.id.textView_012)));
		categories.findViewById(tile).performClick();
		idle();
		return next(categories, TopicListActivity.class);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	// Taps the list's row of the item at the 0-based index (the header is row 0).
	static void tapRow(ListView list, int index) {
		// Adds one for the header, so item 0 is performItemClick(1).
		shadowOf(list).performItemClick(index + 1);
		idle();
	}

	static void tapRowChild(ListView list, int index, int id) {
		// getChildAt counts only visible rows, so the first visible position is subtracted. With
		// no scrolling, item 0 is child 1. An item scrolled out of view gives null here.
		list.getChildAt(index + 1 - list.getFirstVisiblePosition()).findViewById(id).performClick();
		idle();
	}

	@Test
	public void categoryListsItsTopicsPagedBy24WithFavourite() {
		TopicListActivity list = openCategory(R.id.imageView_002);
		assertEquals(list.getString(R.string.topic_publictransportation), text(list.categoryTitle));
		// The adapter count includes the header and the footer, so minus 2 leaves the 24 topic
		// rows of the first page.
		assertEquals(24, list.topicList.getAdapter().getCount() - 2);
		assertEquals("Bus stop 01", ((TopicData) list.topics.get(0)).getTopicName());
		tapHeaderAndFooter(list, list.topicList);

		pageBetweenFrames(list.topicList, list.footerView);
		// The next page holds only 2 topics, so this category has 24 + 2 = 26 of them, and the
		// footer's title is gone on this last page.
		assertEquals(2, list.topics.size());
		assertEquals("T226", ((TopicData) list.topics.get(1)).getTopicCode());
		assertEquals(View.GONE, list.footerView.findViewById(R.id.listview_footer_title).getVisibility());

		// Tapping the header goes back a page, so the list holds 24 items again.
		list.headerView.performClick();
		idle();
		assertEquals(24, list.topics.size());

		// Row 0's image button adds the first topic to the favourites once the dialog is
		// confirmed.
		tapRowChild(list.topicList, 0, R.id.topic_btn_img);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(DataManager.isExistFavoriteTopic("T201", "bus_stop_01", Common.favoriteTopicArray));
		assertEquals(FavoriteAction.AddOK, ((TopicData) list.topics.get(0)).getBtnType());
	}

	@Test
	public void signedInJoinIsRecordedAndListShowsIt() {
		storeUser("user1", "pass1");
		TopicListActivity list = openCategory(R.id.imageView_001);
		// Child 1 is the first topic row, since child 0 is the header.
		assertEquals(View.VISIBLE, list.topicList.getChildAt(1).findViewById(R.id.topic_join_btn).getVisibility());

		tapRowChild(list.topicList, 0, R.id.topic_join_btn);
		press(AlertDialog.BUTTON_POSITIVE); // join?
		assertEquals("Y", server.joinState("user1", "T001"));
		press(AlertDialog.BUTTON_POSITIVE); // joined: reload
		assertEquals("Y", ((TopicData) list.topics.get(0)).getTopicJoinYN());
		assertEquals(View.INVISIBLE, list.topicList.getChildAt(1).findViewById(R.id.topic_join_btn).getVisibility());
	}

	@Test
	public void joinNotSignedInAsksToSignIn() {
		TopicListActivity list = openCategory(R.id.imageView_001);
		tapRowChild(list.topicList, 0, R.id.topic_join_btn);
		assertEquals(list.getString(R.string.NEED_SIGN_IN), alertMessage());
		// Nothing was recorded for the user, so only the sign-in alert came up.
		assertEquals(null, server.joinState("user1", "T001"));
	}

	@Test
	public void topicInfoShowsTheTopicsFields() {
		storeUser("user2", "pass2");
		TopicListActivity list = openCategory(R.id.imageView_001);
		tapRow(list.topicList, 1);
		// Item 1 of the row's dialog opens the topic info; item 0 opens the device list, as in the
		// test below.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		idle();
		// Each line is label:value, and the order counts, since the joined text is compared as a
		// whole.
		String[] shown = { list.getString(R.string.category) + ":인기", list.getString(R.string.mode) + ":" + list.getString(R.string.mode_private),
				list.getString(R.string.join_mode) + ":" + list.getString(R.string.join_mode_p), list.getString(R.string.owner_id) + ":owner2",
				list.getString(R.string.keyword) + ":lab", list.getString(R.string.regi_date) + ":2013-05-03", list.getString(R.string.user_count) + ":4",
				list.getString(R.string.device_count) + ":4", list.getString(R.string.desc) + ":Lab devices" };
		assertEquals(String.join("\n", shown), alertMessage());
	}

	@Test
	public void devicesOfTopicArePagedAndOpenInfoAndMap() {
		TopicListActivity list = openCategory(R.id.imageView_001);
		tapRow(list.topicList, 0);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		idle();
		DeviceListActivity devices = next(list, DeviceListActivity.class);
		assertEquals(24, devices.deviceList.size());
		tapHeaderAndFooter(devices, devices.deviceListView);

		pageBetweenFrames(devices.deviceListView, devices.footerView);
		assertEquals(2, devices.deviceList.size());
		// After paging, row 0 is the first of the two devices on the last page, and its id must
		// travel as the deviceID extra.
		String last = ((DeviceData) devices.deviceList.get(0)).getDeviceID();

		tapRow(devices.deviceListView, 0);
		Intent info = shadowOf(devices).getNextStartedActivity();
		assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(last, info.getStringExtra("deviceID"));

		click(devices, "onViewMapBtn");
		// getNextStartedActivity hands out intents in order, so this reads the map screen's intent
		// rather than the info one again.
		assertEquals(GoogleMapDeviceListActivity.class.getName(), shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
		// Opening the map leaves the page that is shown in Common.deviceArray.
		assertEquals(devices.deviceList, Common.deviceArray);

		// Tapping the header pages back to the first 24 devices.
		devices.headerView.performClick();
		idle();
		assertEquals(24, devices.deviceList.size());
	}
}
