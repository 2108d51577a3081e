/*
 * Starts the menu activity under Robolectric. It checks the five buttons, the alert on an empty
 * search, and that recreating the activity leaves a single location listener.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Starts the launcher activity, the way the README starts the app.
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends AppTest {

	@Test
	public void launcherShowsSearchAndMenuAndRejectsEmptySearch() {
		MenuActivity menu = startMenu();
		assertNotNull(menu.searchField);
		List<Button> buttons = views(menu, Button.class);
		assertEquals(5, buttons.size()); // search, topic, map, favourite, setting

		click(menu, "onSearchBtn");
		// With the field untouched, the search button shows the input_domain alert instead of
		// starting a search.
		assertEquals(menu.getString(R.string.input_domain), alertMessage());
	}

	// Each creation of the menu (e.g. on rotation) asks for location updates; only the last one's stay.
	@Test
	public void recreatedMenuLeavesOneLocationListener() {
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
		// recreate destroys the first instance and builds a new one. A listener left over from the
		// first would make the count 2.
		menu.recreate();
		LocationManager manager = (LocationManager) menu.get().getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
	}
}
