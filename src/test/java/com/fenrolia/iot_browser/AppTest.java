/*
 * Base class for the app's Robolectric tests. It points the app at a MobiusServer on a free local
 * port, runs AsyncTasks on the calling thread, and offers helpers that drive screens as a user
 * would. The navigation helpers chain startMenu, search, next and openDevice, and each idles the
 * main looper so posted work and loaded data settle before the next step. Subclasses call
 * startServer in their own setup, and stopServer runs after every test.
 */
package com.fenrolia.iot_browser;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobius.MobiusServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Shared steps of the tests: the app's AsyncTasks run in place, the main looper is idled on demand.
public abstract class AppTest {

	// The app's server setting points at the stand-in server on this machine.
	static final int PORT = freePort();
	static {
		// Set in a static block so the property is in place before any app code reads it; the port
		// is chosen once, when the class is initialised.
		System.setProperty("iot.server", "http://127.0.0.1:" + PORT);
	}

	static MobiusServer server;

	@Before
	public void runTasksInPlace() {
		// Runnable::run makes each task's background work run inside the call that starts it, not
		// on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Common's static fields outlive a test, so the user key and the view flag are reset
		// before each test.
		Common.serverUKey = "";
		Common.isRealView = false;
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
		server = null;
	}

	static void startServer() throws java.io.IOException {
		server = new MobiusServer("stubs/mobius/mobius/data.txt", PORT);
		server.start();
	}

	static void storeUser(String id, String password) {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_ROOT, 0).edit()
				.putString(Constant.USER_ID, id).putString(Constant.PASSWORD, password).commit();
	}

	private static int freePort() {
		// Port 0 asks the system for any free port; the socket is closed right away so the server
		// can bind to that port.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	static void idle() {
		// Advances the paused main looper's clock by two seconds and runs everything that falls
		// due, including posts delayed within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static MenuActivity startMenu() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		idle();
		return menu;
	}

	// Starts the activity that the given one asked for last, as the system would.
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static <T extends View> List<T> views(Activity activity, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		// Only shown views are collected, so views under a hidden ancestor are skipped, although
		// the walk still descends into them.
		if (type.isInstance(view) && view.isShown())
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, found);
	}

	// Clicks the shown view whose android:onClick names the handler.
	static void click(Activity activity, String handler) {
		for (View view : views(activity, View.class)) {
			if (view.hasOnClickListeners() && handler.equals(handlerOf(view))) {
				view.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no view calls " + handler);
	}

	private static String handlerOf(View view) {
		try {
			// Reads View's private listener fields by reflection; a missing field or a null
			// anywhere along the way ends in the catch and yields null, so that view never
			// matches.
			java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
			info.setAccessible(true);
			Object listeners = info.get(view);
			java.lang.reflect.Field click = listeners.getClass().getDeclaredField("mOnClickListener");
			click.setAccessible(true);
			Object listener = click.get(listeners);
			java.lang.reflect.Field name = listener.getClass().getDeclaredField("mMethodName");
			name.setAccessible(true);
			return (String) name.get(listener);
		} catch (Exception e) {
			return null;
		}
	}

	// Searches the text from the menu, as its search button does.
	static SearchActivity search(MenuActivity menu, String text) {
		menu.searchField.setText(text);
		click(menu, "onSearchBtn");
		return next(menu, SearchActivity.class);
	}

	// Menu -> search for the id -> tap the one result.
	static DeviceInfoActivity openDevice(String id) {
		MenuActivity menu = startMenu();
		SearchActivity search = search(menu, id);
		// Position 1 is the first result, because position 0 is the list's header row.
		search.deviceList.performItemClick(null, 1, 1);
		idle();
		return next(search, DeviceInfoActivity.class);
	}

	// Taps the list's header row and footer row: neither reads an item nor opens a screen.
	static void tapHeaderAndFooter(Activity activity, ListView list) {
		list.performItemClick(null, 0, 0);
		// getCount includes the header and footer rows, so count - 1 is the footer.
		list.performItemClick(null, list.getCount() - 1, 0);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	// Clicks the pager between a measure and a layout pass of the list, as frames may fall while the page
	// loads in the background: the layout must find the rows that were measured.
	static void pageBetweenFrames(ListView list, View pager) {
		// The list is measured now, but the click comes before the layout pass, so the adapter's
		// data can change between the two passes.
		list.requestLayout();
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		pager.performClick();
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		idle();
	}

	static String alertMessage() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	// Presses a button (e.g. AlertDialog.BUTTON_POSITIVE) of the dialog shown last.
	static void press(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}
}
