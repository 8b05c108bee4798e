package com.ixrelia.paradise;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
