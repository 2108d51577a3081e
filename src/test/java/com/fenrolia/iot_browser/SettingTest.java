/*
 * Checks the settings screen. It shows the stored account and the current map and link choices.
 * Saving a change logs out the old key, logs in the new account, and changes where the menu's map
 * button and search lead. Clearing the user ID logs out without logging in again.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

	@Before
	public void start() throws Exception {
		startServer();
	}

	@Test
	public void savedAccountMapAndLinkSteerLoginMapAndSearch() {
		storeUser("user1", "pass1");
		MenuActivity menu = startMenu();
		String oldKey = Common.serverUKey;
		assertEquals(server.uKey("user1"), oldKey);

		click(menu, "onSettingBtn");
		SettingActivity setting = next(menu, SettingActivity.class);
		assertEquals("user1", setting.editTextID.getText().toString());
		assertEquals("pass1", setting.editTextPassword.getText().toString());
		// Full alpha marks a chosen option. Google map and unlink start chosen.
		assertEquals(1f, setting.imageViewGoogle.getAlpha(), 0);
		assertEquals(1f, setting.imageViewUnlink.getAlpha(), 0);

		setting.editTextID.setText("user2");
		setting.editTextPassword.setText("pass2");
		setting.imageViewNaver.performClick();
		setting.imageViewLink.performClick();
		assertEquals(1f, setting.imageViewNaver.getAlpha(), 0);
		// Choosing Naver dims Google below full alpha.
		assertTrue(setting.imageViewGoogle.getAlpha() < 1f);
		click(setting, "onSaveBtn");
		assertEquals(setting.getString(R.string.setting_save_msg_dlg), alertMessage());

		// the old key is logged out, the new account's key is used
		assertNull(server.uKey("user1"));
		assertNotNull(server.uKey("user2"));
		assertEquals(server.uKey("user2"), Common.serverUKey);
		assertEquals("user2", DataManager.getMainUserID(menu));
		assertEquals("pass2", DataManager.getMainPassword(menu));

		click(menu, "onMapBtn");
		assertEquals(NaverMapActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		SearchActivity search = search(menu, "pangyo");
		// After saving, the same term returns 16 devices, all alive, where SearchTest's search
		// without an account finds 30.
		assertEquals(16, search.deviceTotal);
		assertEquals(16, search.devices.size());
		for (DeviceData device : search.devices)
			assertTrue(device.getAlive());
	}

	@Test
	public void clearingTheUserLogsOutWithoutLogin() {
		storeUser("user1", "pass1");
		MenuActivity menu = startMenu();
		click(menu, "onSettingBtn");
		SettingActivity setting = next(menu, SettingActivity.class);
		// Empties only the ID; the password stays filled.
		setting.editTextID.setText("");
		click(setting, "onSaveBtn");
		assertNull(server.uKey("user1"));
		assertEquals("", Common.serverUKey);
		assertEquals(setting.getString(R.string.setting_save_msg_dlg), alertMessage());
	}
}
