package com.velvoza.tapburstfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
