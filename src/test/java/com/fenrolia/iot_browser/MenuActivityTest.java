package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals(menu.getString(R.string.input_domain), alertMessage());
	}
}
