/*
 * Checks login when the menu starts, against the test server. A stored account logs in and
 * Common.serverUKey takes the server's key. A wrong password raises an alert and leaves the key
 * empty. No stored account sends nothing. onLogout clears the key on both sides.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

	@Before
	public void start() throws Exception {
		startServer();
	}

	@Test
	public void storedUserLogsInAtStartAndLogsOut() {
		storeUser("user1", "pass1");
		MenuActivity menu = startMenu();
		// The server has issued user1 a key, and the app holds the same one.
		assertNotNull(server.uKey("user1"));
		assertEquals(server.uKey("user1"), Common.serverUKey);

		ConnectionManager.onLogout(menu);
		// idle lets the logout request finish before the server is checked.
		idle();
		assertNull(server.uKey("user1"));
		assertEquals("", Common.serverUKey);
	}

	@Test
	public void wrongPasswordShowsAlertAndLeavesNoKey() {
		storeUser("user1", "wrong");
		MenuActivity menu = startMenu();
		assertTrue(alertMessage().startsWith(menu.getString(R.string.error_no_master_account)));
		assertEquals("", Common.serverUKey);
	}

	@Test
	public void noStoredUserSendsNoLogin() {
		startMenu();
		// No dialog at all, not even an error alert.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("", Common.serverUKey);
	}
}
