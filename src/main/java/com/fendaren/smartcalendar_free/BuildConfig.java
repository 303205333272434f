package com.fendaren.smartcalendar_free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
