package com.welvalix.basketball.sportsgames.baloncesto.stars.head.bol.mini.basquetebol;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.welvalix.basketball.sportsgames.baloncesto.stars.head.bol.mini.basquetebol";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "0.6";
}
