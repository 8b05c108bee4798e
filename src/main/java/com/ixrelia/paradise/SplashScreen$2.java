package com.ixrelia.paradise;

import android.media.MediaPlayer;

class SplashScreen$2 implements MediaPlayer.OnCompletionListener {
    final /* synthetic */ SplashScreen splash;

    SplashScreen$2(SplashScreen splashScreen) {
        this.splash = splashScreen;
    }

    /**
     * Hands the delay to a new thread so the completion callback returns at once.
     */
    public void onCompletion(MediaPlayer mp) {
        new SplashScreen$2$1(this).start();
    }
}
