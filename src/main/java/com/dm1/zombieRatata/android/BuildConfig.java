package com.dm1.zombieRatata.android;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
