package com.ixrelia.paradise;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Obtains Google's Advertising ID and hands it to the app tracker.
 */
class SplashScreen$1 implements Runnable {

    final /* synthetic */ SplashScreen splash;

    SplashScreen$1(SplashScreen splashScreen) {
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
            this.splash.mobileAppTracker.setGoogleAdvertisingId(
                    adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
            this.splash.success = true;
        } catch (IOException | GooglePlayServicesNotAvailableException |
                GooglePlayServicesRepairableException e) {
            this.splash.success = false;
        }
    }
}
