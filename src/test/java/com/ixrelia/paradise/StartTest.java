/*
 * Checks SplashScreen's launch path, the AdvertisingIdTask failure branch and the manifest's
 * manage-space entry under Robolectric. The shadow MediaPlayer reports every source as 500 ms
 * long, so idling the main looper 500 ms ends the splash sound; OpenHomeThread then sleeps a real
 * second on its own thread, which the test waits out by polling.
 */
package com.ixrelia.paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

	@Before
	public void soundLastsHalfASecond() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void launcherPlaysTheSplashSoundThenOpensHome() throws Exception {
		Intent launch = packageManager.getLaunchIntentForPackage("com.ixrelia.paradise");
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent next = null;
		// Polls for up to 100 × 50 ms = 5 s, well past the thread's 1000 ms sleep.
		for (int wait = 0; next == null && wait < 100; wait++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void advertisingIdFailsWithoutPlayServices() throws Exception {
		// Built but not created, so onCreate's own id thread and sound never start.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).get();
		// Set true first, so the assertion shows the task itself wrote false.
		splash.success = true;
		Thread thread = new Thread(new SplashScreen.AdvertisingIdTask(splash));
		thread.start();
		thread.join();
		assertFalse(splash.success);
	}

	@Test
	public void manageSpaceIsDeclaredAndClosesAtOnce() throws Exception {
		assertEquals(ManageSpace.class.getName(),
				packageManager.getApplicationInfo("com.ixrelia.paradise", 0).manageSpaceActivityName);
		// create alone must leave ManageSpace finishing.
		assertTrue(Robolectric.buildActivity(ManageSpace.class).create().get().isFinishing());
	}
}
