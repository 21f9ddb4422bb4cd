package com.allelor.princess.en.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
