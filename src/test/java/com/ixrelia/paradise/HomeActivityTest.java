/*
 * Runs HomeActivity's registration form against a RegistrationService that each test starts on a
 * free loopback port; the JVM's http proxy settings send the activity's HTTP request to that
 * server whatever host its url names. play fills the three fields, taps btnPlay and pumps the main
 * looper while a progress dialog shows, so assertions see the finished request. Tests then read
 * the latest toast or alert, the com.ixrelia.paradise shared preferences, the next started
 * activity and the service's registrations list.
 */
package com.ixrelia.paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import service.RegistrationService;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Key HomeActivity sets to "YES" once registration succeeds; absent until then.
	 */
	private static final String ISREGISTERED = "com.ixrelia.paradise.isregistered";
	private final RegistrationService service = new RegistrationService();
	private HttpServer server;
	private HomeActivity home;
	private SharedPreferences prefs;

	@Before
	public void startServiceAndHome() throws Exception {
		// Port 0 lets the system pick a free port, read back for the proxy settings below.
		server = RegistrationService.start(0, service);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		prefs = home.getSharedPreferences("com.ixrelia.paradise", Context.MODE_PRIVATE);
	}

	@After
	public void stopService() {
		// Each test has its own server, stopped here so no listener outlives the test.
		server.stop(0);
	}

	private void play(String name, String surname, String email) throws Exception {
		((EditText) home.findViewById(R.id.etName)).setText(name);
		((EditText) home.findViewById(R.id.etSurName)).setText(surname);
		((EditText) home.findViewById(R.id.etMailid)).setText(email);
		home.findViewById(R.id.btnPlay).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits at most 200 × 50 ms = 10 s; each round idles the main looper so the answer can
		// post back and dismiss the ProgressDialog. With no progress dialog showing, as when
		// validation rejects the input, it returns at once.
		for (int wait = 0; progress instanceof ProgressDialog && progress.isShowing() && wait < 200; wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void registersWithTheServiceAndOpensTheGameList() throws Exception {
		play("Ann", "Lee", "ann@example.com");
		assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("YES", prefs.getString(ISREGISTERED, null));
		assertEquals(GameListActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, service.registrations.size());
		// Rows are deviceType, name, surname, emailId, so index 2 is the surname.
		assertEquals("Lee", service.registrations.get(0)[2]);
	}

	@Test
	public void aRegisteredEmailGetsTheFailedDialog() throws Exception {
		// A prior row with this email makes the service answer "0", whatever name comes with it.
		service.registrations.add(new String[] { "Android", "Ann", "Lee", "ann@example.com" });
		play("Anna", "Leigh", "ann@example.com");
		assertEquals(home.getString(R.string.dialog_registration_failed), dialogMessage());
		assertFalse(prefs.contains(ISREGISTERED));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void badInputGetsItsDialogAndSendsNothing() throws Exception {
		// Each row is name, surname, email and expected message: all empty, a one-letter name, a
		// digit in the surname, and an email with no dot after the @.
		String[][] cases = {
				{ "", "", "", home.getString(R.string.dialog_fill_all_field) },
				{ "A", "Lee", "ann@example.com", home.getString(R.string.name_alert) },
				{ "Ann", "L3e", "ann@example.com", "Invalid last name" },
				{ "Ann", "Lee", "ann@example", home.getString(R.string.email_invalid) } };
		for (String[] input : cases) {
			play(input[0], input[1], input[2]);
			assertEquals(input[3], dialogMessage());
		}
		// None of the cases may reach the service, so each must be rejected before any request is
		// sent.
		assertTrue(service.registrations.isEmpty());
	}

	@Test
	public void noConnectionGetsTheNetworkDialog() throws Exception {
		// Clearing the active network makes ConnectionDetector report false.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		play("Ann", "Lee", "ann@example.com");
		assertEquals(home.getString(R.string.dialog_network_unavailable), dialogMessage());
		assertTrue(service.registrations.isEmpty());
	}

	@Test
	public void playForFunShowsTheFormUntilRegistered() {
		home.findViewById(R.id.btnPlayForFun).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout1).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.layout2).getVisibility());
		assertNull(shadowOf(home).getNextStartedActivity());

		// commit writes the flag at once, so the next click sees it and skips the form.
		prefs.edit().putString(ISREGISTERED, "YES").commit();
		home.findViewById(R.id.btnPlayForFun).performClick();
		assertEquals(GameListActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void touchingAnythingButAFieldHidesTheKeyboard() {
		InputMethodManager keyboard = home.getSystemService(InputMethodManager.class);
		View name = home.findViewById(R.id.etName);
		keyboard.showSoftInput(name, 0);
		// Touching the field itself must leave the keyboard up, since setupUI gives EditTexts no
		// listener.
		name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		home.findViewById(R.id.parent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
