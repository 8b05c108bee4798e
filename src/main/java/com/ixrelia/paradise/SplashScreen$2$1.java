package com.ixrelia.paradise;

import android.content.Intent;

class SplashScreen$2$1 extends Thread {
    final /* synthetic */ SplashScreen$2 completionListener;

    SplashScreen$2$1(SplashScreen$2 splashScreen$2) {
        this.completionListener = splashScreen$2;
    }

    /**
     * Waits one second after the sound ends, then opens HomeActivity. An interrupted sleep only
     * opens it sooner.
     */
    public void run() {
        try {
            sleep(1000);
        } catch (Exception e) {
        }
        Intent i = new Intent(this.completionListener.splash, HomeActivity.class);
        this.completionListener.splash.startActivity(i);
        // Finishing the splash means Back from HomeActivity does not return to it.
        this.completionListener.splash.finish();
    }
}
