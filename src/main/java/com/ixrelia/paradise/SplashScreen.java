package com.ixrelia.paradise;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.mobileapptracker.MobileAppTracker;

/**
 * Launcher screen. Plays the splash sound; SplashScreen$2 opens HomeActivity once it ends.
 * SplashScreen$1 hands the Advertising ID to the app tracker in the background.
 * No anonymous classes here: javac would name them SplashScreen$1 and SplashScreen$2.
 */
public class SplashScreen extends Activity {
	MobileAppTracker mobileAppTracker;
	volatile boolean success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mobileAppTracker = new MobileAppTracker();
		new Thread(new SplashScreen$1(this)).start();

		MediaPlayer player = MediaPlayer.create(this, R.raw.splash);
		player.setOnCompletionListener(new SplashScreen$2(this));
		player.start();
	}
}
