/*
 * Starts two independent jobs from onCreate: a background thread fetching the Advertising ID, and
 * the splash sound, whose end runs SoundCompletionListener, then OpenHomeThread, then
 * HomeActivity. Neither job waits for the other, so HomeActivity can open before success is set.
 * The nested classes are static and reach the activity only through the SplashScreen reference
 * each one holds.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;

/**
 * Launcher screen. Plays the splash sound; SoundCompletionListener opens HomeActivity once it ends.
 * AdvertisingIdTask hands the Advertising ID to the app tracker in the background.
 */
public class SplashScreen extends Activity {
	/**
	 * Created before the id thread starts, so AdvertisingIdTask never finds it null.
	 */
	MobileAppTracker mobileAppTracker;
	/**
	 * Written by AdvertisingIdTask on its own thread, hence volatile so other threads see the
	 * latest value; false until a fetch succeeds.
	 */
	volatile boolean success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mobileAppTracker = new MobileAppTracker();
		new Thread(new AdvertisingIdTask(this)).start();

		// MediaPlayer.create returns an already prepared player, so start can follow at once.
		MediaPlayer player = MediaPlayer.create(this, R.raw.splash);
		player.setOnCompletionListener(new SoundCompletionListener(this));
		player.start();
	}

	/**
	 * Obtains Google's Advertising ID and hands it to the app tracker.
	 */
	static class AdvertisingIdTask implements Runnable {

		final SplashScreen splash;

		AdvertisingIdTask(SplashScreen splashScreen) {
			this.splash = splashScreen;
		}

		/**
		 * getAdvertisingIdInfo blocks and may not run on the main thread. success records whether the
		 * tracker received the id; exceptions other than the three caught ones are not handled.
		 */
		public void run() {
			try {
				AdvertisingIdClient.Info adInfo = AdvertisingIdClient
						.getAdvertisingIdInfo(this.splash
								.getApplicationContext());
				// The limit flag goes with the id, so the tracker also gets the user's ad-tracking
				// choice.
				this.splash.mobileAppTracker.setGoogleAdvertisingId(
						adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
				this.splash.success = true;
			} catch (IOException | GooglePlayServicesNotAvailableException |
					GooglePlayServicesRepairableException e) {
				this.splash.success = false;
			}
		}
	}

	static class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
		final SplashScreen splash;

		SoundCompletionListener(SplashScreen splashScreen) {
			this.splash = splashScreen;
		}

		/**
		 * Hands the delay to a new thread so the completion callback returns at once.
		 */
		public void onCompletion(MediaPlayer mp) {
			new OpenHomeThread(this).start();
		}
	}

	static class OpenHomeThread extends Thread {
		final SoundCompletionListener completionListener;

		OpenHomeThread(SoundCompletionListener completionListener) {
			this.completionListener = completionListener;
		}

		/**
		 * Waits one second after the sound ends, then opens HomeActivity. An interrupted sleep only
		 * opens it sooner.
		 */
		public void run() {
			try {
				// With a 500 ms sound, this wait means HomeActivity opens about 1.5 s after the
				// sound starts.
				sleep(1000);
			} catch (Exception e) {
			}
			Intent i = new Intent(this.completionListener.splash, HomeActivity.class);
			this.completionListener.splash.startActivity(i);
			// Finishing the splash means Back from HomeActivity does not return to it.
			this.completionListener.splash.finish();
		}
	}
}
