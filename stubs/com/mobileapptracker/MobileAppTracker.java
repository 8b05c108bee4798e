package com.mobileapptracker;

/**
 * Stand-in for the MobileAppTracker ad-attribution SDK, which can't be had here. It keeps what
 * the app hands it and reports nothing anywhere.
 */
public class MobileAppTracker {
	private String googleAdvertisingId;
	private boolean limitAdTrackingEnabled;

	public void setGoogleAdvertisingId(String id, boolean isLimitAdTrackingEnabled) {
		this.googleAdvertisingId = id;
		this.limitAdTrackingEnabled = isLimitAdTrackingEnabled;
	}
}
