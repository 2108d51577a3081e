/*
 * Exercises SearchActivity from the menu field, from a link intent and from its own search button,
 * against the test server. It reads rows, headers and footers of the device and topic lists.
 * search(text) starts the menu, types the term and fires the keyboard's search action; rowText and
 * rowImage read the first row after the header. Results come in pages of 24, so 30 matches show 24
 * and then 6 after paging, with labels naming each range. Favourite and join actions pass through
 * confirmation dialogs that press accepts.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Search from the menu and from a link, favourites and joins from the results.
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

	@Before
	public void start() throws Exception {
		startServer();
	}

	// Types the text in the menu's field and presses the keyboard's search action.
	static SearchActivity search(String text) {
		MenuActivity menu = startMenu();
		menu.searchField.setText(text);
		// Fires the field's IME search action rather than the button, so the keyboard path is
		// covered.
		menu.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		return next(menu, SearchActivity.class);
	}

	// The text of a view in the first shown row of the list (child 0 is the header).
	static String rowText(ListView list, int id) {
		return ((TextView) list.getChildAt(1).findViewById(id)).getText().toString();
	}

	static int rowImage(ListView list, int id) {
		// Maps the drawable back to the resource it was created from, so icons can be compared by
		// resource id.
		return shadowOf(((ImageView) list.getChildAt(1).findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void menuSearchPagesDevicesThenTopics() {
		SearchActivity search = search("pangyo");
		// 30 matches in total, of which the first page holds 24.
		assertEquals("30", search.resultCountText.getText().toString());
		assertEquals(24, search.devices.size());
		assertEquals(search.devices.get(0).getDeviceName(), rowText(search.deviceList, R.id.device_name_text));
		// The footer names the next range, 25 to 30.
		assertEquals("Next (25 - 30)", text(search.deviceFooter, R.id.footer_text));
		tapHeaderAndFooter(search, search.deviceList);

		pageBetweenFrames(search.deviceList, search.deviceFooter);
		assertEquals(6, search.devices.size());
		assertEquals("Previous (1 - 24)", text(search.deviceHeader, R.id.text1));
		// On the last page the footer label is hidden.
		assertEquals(View.GONE, search.deviceFooter.findViewById(R.id.footer_text).getVisibility());

		click(search, "onTopicBtn");
		assertEquals("판교 센서", rowText(search.topicList, R.id.topic_name_text));
		tapHeaderAndFooter(search, search.topicList);
		// A second term, searched from the topic tab.
		search.searchInput.setText("bus");
		click(search, "onSearchBtn");
		assertEquals(24, search.topics.size());
		pageBetweenFrames(search.topicList, search.topicFooter);
		// After paging, the first topic row is match 25.
		assertEquals("Bus stop 25", rowText(search.topicList, R.id.topic_name_text));
		assertEquals("Previous (1 - 24)", text(search.topicHeader, R.id.text1));

		// Paging was on page two. The assertion below shows the new term lands on page one.
		search.searchInput.setText("pangyo"); // a new term starts from the first page
		click(search, "onSearchBtn");
		assertEquals("판교 센서", rowText(search.topicList, R.id.topic_name_text));
	}

	@Test
	public void linkFillsTheFieldAndSearches() {
		// A link with the iotbrowser scheme, the search host and an id query. The menu copies the
		// id into the field and searches it.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iotbrowser://search?id=d07"));
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, link).setup().get();
		idle();
		assertEquals("d07", menu.searchField.getText().toString());
		SearchActivity search = next(menu, SearchActivity.class);
		assertEquals("1", search.resultCountText.getText().toString());
		assertEquals("Power meter 07", rowText(search.deviceList, R.id.device_name_text));
	}

	@Test
	public void noResultsAndEmptyFieldAlert() {
		SearchActivity search = search("nothing");
		assertEquals(search.getString(R.string.error_server_no_data), alertMessage());
		// A single space counts as an empty term.
		search.searchInput.setText(" ");
		click(search, "onSearchBtn");
		assertEquals(search.getString(R.string.SEARCH_CONFIRM), alertMessage());
	}

	@Test
	public void addControlStoresFavouritesAndShowsThemAdded() {
		SearchActivity search = search("pangyo");
		assertEquals(R.drawable.favorite_not_set_icon, rowImage(search.deviceList, R.id.device_btn_text));
		click(search, "onDeviceAddBtn");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(search.devices.get(0).getDeviceID(), ((DeviceData) DataManager.getFavoriteDeviceData(search).get(0)).getDeviceID());
		assertEquals(R.drawable.favorite_set_icon, rowImage(search.deviceList, R.id.device_btn_text));
		click(search, "onDeviceAddBtn"); // already added: no dialog, nothing stored
		// The latest dialog is the earlier one, now closed, so no new dialog was shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, DataManager.getFavoriteDeviceData(search).size());

		click(search, "onTopicBtn");
		click(search, "onTopicAddBtn");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("T001", ((TopicData) DataManager.getFavoriteTopicData(search).get(0)).getTopicCode());
		assertEquals(R.drawable.favorite_set_icon, rowImage(search.topicList, R.id.topic_btn_img));
	}

	@Test
	public void resultsOpenDeviceInfoTopicDevicesAndMap() {
		SearchActivity search = search("pangyo");
		search.deviceList.performItemClick(search.deviceList.getChildAt(1), 1, 0);
		idle();
		Intent info = shadowOf(search).getNextStartedActivity();
		assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(search.devices.get(0).getDeviceID(), info.getStringExtra("deviceID"));

		click(search, "onViewMap");
		assertEquals(GoogleMapDeviceListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		// Common.deviceArray holds the very results list object, which the map screen is handed
		// through.
		assertSame(search.devices, Common.deviceArray);

		click(search, "onTopicBtn");
		search.topicList.performItemClick(search.topicList.getChildAt(1), 1, 0);
		// Item 0 of the topic menu opens the topic's devices.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		idle();
		Intent devices = shadowOf(search).getNextStartedActivity();
		assertEquals(DeviceListActivity.class.getName(), devices.getComponent().getClassName());
		assertEquals("T001", devices.getStringExtra("topicCode"));
	}

	@Test
	public void joinNeedsSignInAndIsRecordedWhenSignedIn() {
		SearchActivity search = search("pangyo");
		click(search, "onTopicBtn");
		click(search, "onJoinBtn");
		// Without a stored account, joining asks the user to sign in.
		assertEquals(search.getString(R.string.NEED_SIGN_IN), alertMessage());

		storeUser("user1", "pass1");
		// A new search restarts the menu, which logs in with the stored account first.
		search = search("pangyo");
		click(search, "onTopicBtn");
		click(search, "onJoinBtn");
		press(AlertDialog.BUTTON_POSITIVE);
		// The server records the join for user1 and T001.
		assertEquals("Y", server.joinState("user1", "T001"));
		// Pressing the result alert reloads the topics from the server.
		press(AlertDialog.BUTTON_POSITIVE); // the result alert reloads the topics
		assertEquals("Y", search.topics.get(0).getTopicJoinYN());
		// Once joined, the join button is hidden but keeps its space.
		assertEquals(View.INVISIBLE, search.topicList.getChildAt(1).findViewById(R.id.topic_join_btn).getVisibility());
	}
}
